/*
 * A QuestionResult whose primary and secondary texts are both empty strings; it passes challenge
 * and correct to the base class with false as the third argument.
 */
package app.result

import android.content.Context
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.view.challenge.question_result.QuestionResult

/**
 * テキストを表示しない問題結果です。
 */
class EmptyTextQuestionResult(
    challenge: Challenge,
    correct: Boolean,
) : QuestionResult(challenge, correct, false) {
    /**
     * Context and userAnswer are not used.
     */
    override fun primaryText(context: Context, userAnswer: UserAnswer): String {
        return ""
    }

    public override fun secondaryText(context: Context, userAnswer: UserAnswer): String {
        return ""
    }
}
