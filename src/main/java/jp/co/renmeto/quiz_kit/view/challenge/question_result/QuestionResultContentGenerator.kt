package jp.co.renmeto.quiz_kit.view.challenge.question_result

import android.content.Context
import jp.co.renmeto.quiz_kit.model.question.UserAnswer

/** The texts a result list shows for one answer, and how it lays them out. */
interface QuestionResultContentGenerator {
    fun description(context: Context, userAnswer: UserAnswer): String

    fun hintDescription(context: Context, userAnswer: UserAnswer): String

    fun userInput(context: Context, userAnswer: UserAnswer): String

    fun answerText(context: Context, userAnswer: UserAnswer): String

    fun explanation(context: Context, userAnswer: UserAnswer): String

    fun needsKaitouPrefix(context: Context, userAnswer: UserAnswer): Boolean

    fun needsSeikaiPrefix(context: Context, userAnswer: UserAnswer): Boolean

    fun needsKaisetsuPrefix(context: Context, userAnswer: UserAnswer): Boolean

    fun usesNl2br(): Boolean

    fun isImageLayout(): Boolean

    /** Style sheet the result page adds for this layout, empty for none. */
    fun extraStyle(): String = ""
}
