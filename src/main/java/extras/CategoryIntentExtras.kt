package extras

import android.content.Intent
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.study.QuizCategory

/**
 * Carries a quiz category to another screen by its id, found again in the app's model. The name
 * intentextra.CategoryIntentExtras is this object.
 */
object CategoryIntentExtras {
    private const val EXTRA_CATEGORY_ID = "jp.co.renmeto.quiz_kit.category_id"

    fun putCategory(intent: Intent, category: QuizCategory): Intent = intent.putExtra(EXTRA_CATEGORY_ID, category.id)

    fun categoryFrom(intent: Intent): QuizCategory {
        val id = intent.getStringExtra(EXTRA_CATEGORY_ID)
        return AppServices.model().subjects.asSequence()
            .flatMap { it.quizCategories.asSequence() }
            .first { it.id == id }
    }
}
