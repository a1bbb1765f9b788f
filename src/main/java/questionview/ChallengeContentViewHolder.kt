package questionview

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.service.common.ChallengeService
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionDescriptionView
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionIndexViewInterface
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity

/**
 * The question area of a question screen: [itemView] (inflated from [layoutResID], with the index
 * text and the choice buttons) holding the question's [contentView]. Subclasses place the content
 * and judge the user's input, handing each answer to [router].
 */
open class ChallengeContentViewHolder @JvmOverloads constructor(
    protected val challengeActivity: QuestionActivity,
    val index: Int,
    val contentView: QuestionDescriptionView,
    val widthDp: Int,
    layoutResID: Int = R.layout.qk_challenge_question_content,
) {
    /** Where the judged answers go: the question screen. */
    interface Router {
        fun onUserAnswer(userAnswer: UserAnswer)
    }

    val itemView: ViewGroup = LayoutInflater.from(challengeActivity).inflate(layoutResID, null) as ViewGroup

    var currentQuestion: Question? = null
        private set

    private var answerSubmitted = false

    fun router(): Router = challengeActivity

    fun isAnswerSubmitted(): Boolean = answerSubmitted

    fun setAnswerSubmitted(answerSubmitted: Boolean) {
        this.answerSubmitted = answerSubmitted
    }

    /** Puts [contentView] above the index text, over the whole width. */
    protected fun addContentViewAboveIndex() {
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        params.addRule(RelativeLayout.ABOVE, R.id.qk_challenge_question_index)
        itemView.addView(contentView, params)
    }

    /** The index text of [itemView], showing the question's number. */
    open val indexView: QuestionIndexViewInterface? = object : QuestionIndexViewInterface {
        override fun indexViewOnShowQuestionResult(challengeService: ChallengeService, userAnswer: UserAnswer) {}

        override fun indexViewUpdateIndex(challenge: Challenge) {
            itemView.findViewById<TextView>(R.id.qk_challenge_question_index)?.text =
                AppServices.container().appType.getChallengeQuestionIndexString(itemView.context, challenge)
        }
    }

    /** The question as a picture, null when the content can't be drawn. */
    open fun getBitmap(): Bitmap? = if (contentView.width > 0 && contentView.height > 0) contentView.descriptionImage() else null

    open fun onChallengeStart(challenge: Challenge) {
        contentView.onChallengeStart(challenge)
    }

    open fun showQuestion(question: Question) {
        currentQuestion = question
        setAnswerSubmitted(false)
        contentView.question = question
    }

    open fun onShowQuestionResult(userAnswer: UserAnswer) {
        contentView.onShowQuestionResult()
    }

    open fun onChallengeFinish(challenge: Challenge) {
        contentView.onChallengeFinish(challenge)
    }
}
