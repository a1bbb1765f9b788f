package jp.co.renmeto.quiz_kit.model.usecase

import jp.co.renmeto.quiz_kit.model.entity.AnnotatedStringWithRuby
import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * Texts of a question as the result list shows them.
 */
interface QuestionUseCase {
    /** The question as the title of its result cell. */
    fun resultTitle(question: Question): AnnotatedStringWithRuby

    /** The correct answer shown beside the title, or null when the question has none. */
    fun resultAnswer(question: Question): String?
}
