package navigation

import android.content.Context
import android.content.Intent
import extras.QuizIntentExtras
import jp.co.renmeto.quiz_kit.model.study.Quiz
import jp.co.renmeto.quiz_kit.view.question.activity.QuizChallengeActivity

/** Starts the question screen on a quiz. The name QuizNavigator is this object. */
object QuizLauncher {
    fun start(context: Context, quiz: Quiz) {
        context.startActivity(QuizIntentExtras.putQuiz(Intent(context, QuizChallengeActivity::class.java), quiz))
    }
}

typealias QuizNavigator = QuizLauncher
