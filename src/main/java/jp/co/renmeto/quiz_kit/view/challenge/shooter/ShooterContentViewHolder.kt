/*
 * Mounts a ShooterButtonUserIOView in the shooter layout and turns its completed answers into
 * judged UserAnswers for the router. Each showQuestion rebuilds the buttons from the activity's
 * current challenge. onChallengeStart is passed on to the IO view.
 */
package jp.co.renmeto.quiz_kit.view.challenge.shooter

import android.view.ViewGroup
import questionview.ChallengeContentViewHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.view.challenge.common.TextQuestionDescriptionView
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity

/** The shooter's question: the question above its answer buttons; the built answer is judged. */
class ShooterContentViewHolder(challengeActivity: QuestionActivity) :
    ChallengeContentViewHolder(challengeActivity, 0, TextQuestionDescriptionView(challengeActivity), 0, R.layout.qk_shooter_question_content) {

    private val userIOView = ShooterButtonUserIOView(challengeActivity)

    init {
        addContentViewAboveIndex()
        // The !! makes construction fail if the layout lacks the container id.
        itemView.findViewById<ViewGroup>(R.id.qk_challenge_shooter_user_io)!!.addView(userIOView)
        userIOView.onAnswer = { answer ->
            val question = currentQuestion
            if (question != null && !isAnswerSubmitted()) {
                setAnswerSubmitted(true)
                // Exact string match: the built answer equals question.answer only when each piece
                // sits in a slot matching its place in the answer.
                router().onUserAnswer(UserAnswer(question, if (answer == question.answer) AnswerKind.MARU else AnswerKind.BATSU, answer))
            }
        }
    }

    override fun onChallengeStart(challenge: Challenge) {
        super.onChallengeStart(challenge)
        // Forwarded after the holder's own start handling.
        userIOView.onChallengeStart(challenge)
    }

    override fun showQuestion(question: Question) {
        super.showQuestion(question)
        // The buttons are built from the challenge's currentQuestion, not from the argument, so
        // the two must be the same question.
        userIOView.setQuestionWithChallenge(challengeActivity.challenge())
    }
}
