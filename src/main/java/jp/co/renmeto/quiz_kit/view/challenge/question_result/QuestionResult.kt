package jp.co.renmeto.quiz_kit.view.challenge.question_result

import android.content.Context
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.question.UserAnswer

/** How one answered question reads on the result: a main and a secondary text. */
abstract class QuestionResult(
    val challenge: Challenge,
    val correct: Boolean,
    val isShowAnswer: Boolean,
) {
    abstract fun primaryText(context: Context, userAnswer: UserAnswer): String

    protected abstract fun secondaryText(context: Context, userAnswer: UserAnswer): String
}
