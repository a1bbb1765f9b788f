/*
 * Answers every text query straight from the UserAnswer and its question, without using the
 * context. It turns on all three label prefixes and newline-to-break conversion for every answer.
 */
package jp.co.renmeto.quiz_kit.view.challenge.question_result

import android.content.Context
import jp.co.renmeto.quiz_kit.model.question.UserAnswer

/**
 * The question, what the user answered ("解答"), the right answer ("正解") and the explanation
 * ("解説"), each prefixed, with line breaks kept.
 */
open class DefaultQuestionResultContentGenerator : QuestionResultContentGenerator {
    override fun description(context: Context, userAnswer: UserAnswer): String = userAnswer.question.description

    /**
     * No hint text for any answer.
     */
    override fun hintDescription(context: Context, userAnswer: UserAnswer): String = ""

    override fun userInput(context: Context, userAnswer: UserAnswer): String = userAnswer.userInput

    /**
     * The question's stored answer, not what the user entered; userInput gives the latter.
     */
    override fun answerText(context: Context, userAnswer: UserAnswer): String = userAnswer.question.answer

    override fun explanation(context: Context, userAnswer: UserAnswer): String = userAnswer.question.explanation

    override fun needsKaitouPrefix(context: Context, userAnswer: UserAnswer): Boolean = true

    override fun needsSeikaiPrefix(context: Context, userAnswer: UserAnswer): Boolean = true

    override fun needsKaisetsuPrefix(context: Context, userAnswer: UserAnswer): Boolean = true

    override fun usesNl2br(): Boolean = true

    /**
     * Rows use the text layout, never the image one.
     */
    override fun isImageLayout(): Boolean = false
}
