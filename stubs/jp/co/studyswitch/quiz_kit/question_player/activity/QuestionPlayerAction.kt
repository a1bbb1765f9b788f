// Stand-in for the question-player module, another module of the app's maker that this app loads by class name.
package jp.co.studyswitch.quiz_kit.question_player.activity

import android.content.Context
import android.content.Intent
import extras.CategoryIntentExtras
import jp.co.renmeto.quiz_kit.model.study.QuizCategory

/**
 * Opens the question player on a category. The challenge list finds this class by its name and
 * calls [execute] as a static method.
 */
object QuestionPlayerAction {
    @JvmStatic
    fun execute(context: Context, category: QuizCategory) {
        context.startActivity(CategoryIntentExtras.putCategory(Intent(context, QuestionPlayerActivity::class.java), category))
    }
}
