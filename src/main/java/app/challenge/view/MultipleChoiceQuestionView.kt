/*
 * Shows one 〇✕ question and turns a tap on either button into a user answer for the router. Setup
 * places the inherited content view above the index text and wires both buttons to submitAnswer.
 * showQuestion enables the buttons and submitAnswer disables them, so each question shown takes
 * one button tap. The holder serves as its own index view and only updates the index text; it
 * shows no result and supplies no bitmap.
 */
package app.challenge.view

import android.graphics.Bitmap
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import app.challenge.content.ChallengeContentViewHolder
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.common.GR
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.service.common.ChallengeService
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionDescriptionView
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionIndexViewInterface
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity

/**
 * 〇✕ボタンで回答する問題のコンテンツビュー
 * ※ 〇✕クイズ用
 */
open class MultipleChoiceQuestionView(challengeActivity: QuestionActivity, index: Int, questionDescriptionView: QuestionDescriptionView, widthDp: Int) : ChallengeContentViewHolder(challengeActivity, index, questionDescriptionView, widthDp), QuestionIndexViewInterface {

    // 〇ボタン
    @Suppress("LocalVariableName")
    private val maruButton: Button

    // ✕ボタン
    @Suppress("LocalVariableName")
    private val batsuButton: Button

    /**
     * Shows the question index string that indexViewUpdateIndex writes.
     */
    @Suppress("LocalVariableName")
    private val indexText: TextView

    init {
        // クイズ説明のレイアウトを構築する。
        val contentParam = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT).also {
            it.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            it.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            it.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            // クイズ説明の下の端をインデックス表示の上にする
            it.addRule(RelativeLayout.ABOVE, R.id.qk_challenge_question_index)
        }
        contentView.layoutParams = contentParam
        itemView.addView(contentView, contentParam)
        val paddingBottom: Int = challengeActivity.resources.getDimensionPixelSize(R.dimen.qk_challenge_question_description_padding_bottom)
        // Bottom padding is set only when the dimension is positive; at zero or below, the content
        // view's padding is left as it was.
        if (paddingBottom > 0) {
            contentView.setPadding(0, 0, 0, paddingBottom)
        }
        indexText = itemView.findViewById(R.id.qk_challenge_question_index)
        // The 〇 button is looked up by the choice1 id and the ✕ button by the choice0 id.
        maruButton = itemView.findViewById(R.id.qk_challenge_mc_question_user_input_choice1_button)
        batsuButton = itemView.findViewById(R.id.qk_challenge_mc_question_user_input_choice0_button)
        maruButton.setOnClickListener(this::onMaruClicked)
        batsuButton.setOnClickListener(this::onBatsuClicked)
    }

    private fun onMaruClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        submitAnswer(AnswerKind.MARU)
    }

    private fun onBatsuClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        submitAnswer(AnswerKind.BATSU)
    }

    /**
     * Both click handlers call this, and it is public too. The buttons stay disabled until
     * showQuestion runs again. When currentQuestion is null, the sound still plays and the buttons
     * are still disabled, but no answer is routed. The UserAnswer gets an empty string as its
     * third argument, and the AnswerKind carries the choice.
     */
    fun submitAnswer(answer: AnswerKind) {
        setButtonsEnabled(false)
        setAnswerSubmitted(true)
        GR.i().oggSoundPlayer.play(R.raw.qk_challenge_button_input)
        currentQuestion?.let { question ->
            router().onUserAnswer(UserAnswer(question, answer, ""))
        }
    }

    fun setButtonsEnabled(enabled: Boolean) {
        maruButton.isEnabled = enabled
        batsuButton.isEnabled = enabled
    }

    override fun indexViewOnShowQuestionResult(challengeService: ChallengeService, userAnswer: UserAnswer) {
        // nop
    }

    /**
     * The wording comes from the configured app type, not from this view.
     */
    override fun indexViewUpdateIndex(challenge: Challenge) {
        // インデックスを表示する
        indexText.text = AppServices.AppContainer.config().appType.getChallengeQuestionIndexString(itemView.context, challenge)
    }

    override fun getBitmap(): Bitmap? {
        return null
    }

    /**
     * Returning this means calls made through indexView reach the index methods of this class.
     */
    override val indexView: QuestionIndexViewInterface
        get() = this

    override fun showQuestion(question: Question) {
        // The buttons are enabled before the base class shows the question, which undoes the
        // disable left by the previous submitAnswer.
        setButtonsEnabled(true)
        super.showQuestion(question)
    }
}
