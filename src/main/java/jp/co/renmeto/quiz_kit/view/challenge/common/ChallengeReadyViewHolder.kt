package jp.co.renmeto.quiz_kit.view.challenge.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity

/**
 * The view shown before the first question: the challenge's title and how to answer, and a start
 * button that removes it and starts the challenge. [descriptionResID] 0 takes the builder's text.
 */
class ChallengeReadyViewHolder(
    private val challengeActivity: QuestionActivity,
    private val container: ViewGroup,
    private val descriptionResID: Int,
) {
    val itemView: View = LayoutInflater.from(challengeActivity).inflate(R.layout.qk_challenge_ready, container, false)

    fun show() {
        itemView.findViewById<TextView>(R.id.qk_challenge_ready_title)?.text = challengeActivity.challengeTitle()
        itemView.findViewById<TextView>(R.id.qk_challenge_ready_description)?.setText(
            if (descriptionResID != 0) descriptionResID else challengeActivity.challengeDescriptionResID()
        )
        itemView.findViewById<View>(R.id.qk_challenge_ready_start_button)?.setOnClickListener {
            container.removeView(itemView)
            challengeActivity.startChallenge()
        }
        container.addView(itemView)
    }
}
