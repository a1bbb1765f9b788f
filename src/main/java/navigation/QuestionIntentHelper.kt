package navigation

import android.content.Intent
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.question.Question

/** Carries a question to another screen by its id, found again in the app's model. */
object QuestionIntentHelper {
    private const val EXTRA_QUESTION_ID = "jp.co.renmeto.quiz_kit.question_id"

    fun putQuestion(intent: Intent, question: Question): Intent = intent.putExtra(EXTRA_QUESTION_ID, question.id)

    fun questionFrom(intent: Intent): Question {
        val id = intent.getStringExtra(EXTRA_QUESTION_ID)
        return AppServices.model().subjects.asSequence()
            .flatMap { it.quizCategories.asSequence() }
            .flatMap { it.questions.asSequence() }
            .first { it.id == id }
    }
}
