/*
 * Supplies the quiz-specific parts of a question screen: it reads a quiz from the launching
 * intent, turns it into a challenge, and shows a ready view with no overlay.
 */
package jp.co.renmeto.quiz_kit.view.question.activity

import android.content.Intent
import android.view.View
import intents.QuizIntents
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.study.Quiz
import jp.co.renmeto.quiz_kit.view.challenge.common.ChallengeReadyViewHolder

class QuizChallengeActivity : QuestionActivity() {

    override val overlayView: View?
        get() = null

    override fun createChallenge(intent: Intent): Challenge {
        val quiz: Quiz = QuizIntents.quizFrom(this, intent)
        // The app type in the shared app configuration decides how the quiz is turned into a
        // challenge.
        return AppServices.appConfig().appType.buildQuizChallengeFrom(quiz)
    }

    override fun createReadyViewHolder(): ChallengeReadyViewHolder = ChallengeReadyViewHolder(
        this,
        readyViewContainer(),
        0
    )

    override fun onQuizStarted() {}
}
