package extras

import android.content.Context
import android.content.Intent
import jp.co.renmeto.quiz_kit.model.study.Quiz

/**
 * Carries a quiz to the question screen. Quizzes are built in memory (bookmark and test quizzes
 * too), so the intent holds the quiz's id and the quiz is kept here until the screen reads it.
 * The name intents.QuizIntents is this object.
 */
object QuizIntentExtras {
    private const val EXTRA_QUIZ_ID = "jp.co.renmeto.quiz_kit.quiz_id"

    private val quizzes = HashMap<String, Quiz>()

    fun putQuiz(intent: Intent, quiz: Quiz): Intent {
        quizzes[quiz.id] = quiz
        return intent.putExtra(EXTRA_QUIZ_ID, quiz.id)
    }

    fun quizFrom(context: Context, intent: Intent): Quiz = quizzes.getValue(intent.getStringExtra(EXTRA_QUIZ_ID)!!)
}
