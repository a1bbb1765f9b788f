/*
 * The result title is the question's description unchanged. The answer becomes null when it is
 * empty or only whitespace, such as " ".
 */
package jp.co.renmeto.quiz_kit.model.usecase

import jp.co.renmeto.quiz_kit.model.entity.AnnotatedStringWithRuby
import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * QuestionUseCase の実装クラス。
 */
class QuestionUseCaseImpl : QuestionUseCase {

    companion object {
        val shared: QuestionUseCase by lazy { QuestionUseCaseImpl() }
    }

    override fun resultTitle(question: Question): AnnotatedStringWithRuby =
        AnnotatedStringWithRuby(question.description)

    override fun resultAnswer(question: Question): String? =
        question.answer.ifBlank { null }
}
