/*
 * Runs one challenge from creation to result. onCreate builds a ChallengeService around the
 * challenge, then either hands a writing question to the Compose screen and stops, or lays out the
 * question views and shows the ready view. startChallenge shows the first question. Each
 * onUserAnswer records the answer and shows the mark, then posts a step 800 ms later that moves on
 * to the next question or to showResult. The builder and the result services are created lazily
 * from the challenge, so they are valid only after challengeService is set.
 */
package jp.co.renmeto.quiz_kit.view.question.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.Modifier
import questionview.ChallengeContentViewHolder
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.challenge.quiz.QuizChallenge
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.QuestionType
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.service.common.ChallengeService
import jp.co.renmeto.quiz_kit.view.challenge.builder.ChallengeActivityBuilder
import jp.co.renmeto.quiz_kit.view.challenge.common.ChallengeMusicPlayer
import jp.co.renmeto.quiz_kit.view.challenge.common.ChallengeReadyViewHolder
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionBarButtonItem
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionCellViewRenderer
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionHintActivity
import jp.co.renmeto.quiz_kit.view.challenge.question_result.QuestionResultContentGenerator
import jp.co.renmeto.quiz_kit.view.question.screen.main.QuestionScreen
import jp.co.renmeto.quiz_kit.view.question.screen.main.QuestionViewModelImpl
import jp.co.renmeto.quiz_kit.view.question.screen.main.ViewControllerRouter
import jp.co.renmeto.quiz_kit.view.result.viewholder.ChallengeResultViewHolder
import navigation.QuestionIntentHelper

/**
 * The screen a challenge is played on. The challenge comes from [createChallenge]; the builder its
 * style names for the challenge's builder gives the question area, the sounds and the result rows.
 * The ready view comes first; each answer is recorded, marked for a moment, and followed by the next
 * question or, after the last, by the result. A writing question is played on the Compose
 * [QuestionScreen] instead.
 */
abstract class QuestionActivity : AppCompatActivity(), ChallengeContentViewHolder.Router {

    /** What the result screen takes from the challenge's builder. */
    class ResultServices(
        val questionResultContentGenerator: QuestionResultContentGenerator,
        val questionCellViewRenderer: QuestionCellViewRenderer,
    )

    /**
     * When non-null, it is added last in onCreate, so it lies over the question, the mark and the
     * ready container.
     */
    abstract val overlayView: View?

    abstract fun createChallenge(intent: Intent): Challenge

    /**
     * Called once, at the end of onCreate, after the views, the music player and the bar item
     * exist.
     */
    abstract fun createReadyViewHolder(): ChallengeReadyViewHolder

    /**
     * Runs after the challenge starts and the content holder is notified, and before the first
     * question is drawn.
     */
    abstract fun onQuizStarted()

    /**
     * Set first thing in onCreate. challenge(), the lazy builder and everything that reads the
     * challenge throw until then.
     */
    private lateinit var challengeService: ChallengeService

    /**
     * Created on first use from the challenge's builderName, which needs challengeService. On the
     * writing path nothing touches it, unless challengeDescriptionResID is called.
     */
    private val builder: ChallengeActivityBuilder by lazy {
        ChallengeActivityBuilder.forName(AppServices.current().getChallengeBuilderClass(challenge().builderName))
    }

    /**
     * Built on first call, which is normally showResult.
     */
    private val resultServices: ResultServices by lazy { builder.buildResultServices(this) }

    /**
     * A getter, so the container is asked again on each use.
     */
    private val appType get() = AppServices.container().appType

    /**
     * Both are set only on the non-writing path of onCreate.
     */
    private lateinit var readyContainer: FrameLayout
    private lateinit var effectView: ImageView
    /**
     * Stays null on the writing path; every use goes through ?. for that reason.
     */
    private var contentViewHolder: ChallengeContentViewHolder? = null
    private var musicPlayer: ChallengeMusicPlayer? = null
    private var barButtonItem: QuestionBarButtonItem? = null
    private var resultViewHolder: ChallengeResultViewHolder? = null
    /**
     * Main-looper handler for the delayed step after an answer; onDestroy drops whatever is still
     * pending.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun challengeService(): ChallengeService = challengeService

    fun challenge(): Challenge = challengeService.challenge

    fun resultServices(): ResultServices = resultServices

    fun readyViewContainer(): ViewGroup = readyContainer

    /** The question area, null on a writing question. */
    fun contentViewHolder(): ChallengeContentViewHolder? = contentViewHolder

    /** The quiz's name, or the app's for other challenges. */
    fun challengeTitle(): CharSequence = (challenge() as? QuizChallenge)?.quiz?.name ?: getString(R.string.app_name)

    /**
     * Reading this creates the builder if it does not exist yet.
     */
    fun challengeDescriptionResID(): Int = builder.challengeDescriptionResID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: the title, the question-type check and the lazy builder all read the
        // challenge.
        challengeService = ChallengeService(createChallenge(intent))
        title = challengeTitle()
        // Checked before start, against the current question.
        if (challenge().currentQuestion.questionType == QuestionType.WRITING) {
            // A writing question skips the ready view and starts at once. The early return leaves
            // every view field below unset.
            challenge().start()
            setContent { QuestionScreen(Modifier, QuestionViewModelImpl(challengeService, ViewControllerRouter(this))) }
            return
        }
        // The order of the addView calls sets the stacking: the question content at the bottom,
        // then the mark image, then the ready container, then the overlay.
        val root = FrameLayout(this)
        setContentView(root)
        val holder = builder.buildQuestionContentViewHolder(this)
        contentViewHolder = holder
        root.addView(holder.itemView, FrameLayout.LayoutParams(MATCH, MATCH))
        effectView = ImageView(this).apply { visibility = View.GONE }
        // The mark is a centred 400 by 400 square in pixels (layout params take pixels), hidden
        // until an answer.
        root.addView(effectView, FrameLayout.LayoutParams(EFFECT_SIZE, EFFECT_SIZE, Gravity.CENTER))
        readyContainer = FrameLayout(this)
        root.addView(readyContainer, FrameLayout.LayoutParams(MATCH, MATCH))
        overlayView?.let { root.addView(it) }
        musicPlayer = builder.buildChallengeMusicPlayer(this)
        barButtonItem = appType.buildQuestionBarButtonItem(false)
        createReadyViewHolder().show()
    }

    /** Shows the first question; called by the ready view's start button. */
    fun startChallenge() {
        // The challenge is started before the content holder and onQuizStarted see it.
        challenge().start()
        contentViewHolder?.onChallengeStart(challenge())
        onQuizStarted()
        showCurrentQuestion()
    }

    private fun showCurrentQuestion() {
        val challenge = challenge()
        val question = challenge.currentQuestion
        // The title is recomputed for each question from the app type's index text.
        title = getString(R.string.qk_challenge_question_title, appType.getChallengeQuestionIndexString(this, challenge))
        contentViewHolder?.showQuestion(question)
        contentViewHolder?.indexView?.indexViewUpdateIndex(challenge)
        barButtonItem?.setQuestion(question)
        musicPlayer?.onShowQuestion(this, question)
        // Rebuilds the menu, so the bar button reflects the question just shown.
        invalidateOptionsMenu()
    }

    override fun onUserAnswer(userAnswer: UserAnswer) {
        // Answers that arrive after the challenge has finished are dropped, such as a second tap
        // during the 800 ms after the last answer.
        if (challenge().isFinished) return
        challengeService.answer(userAnswer)
        contentViewHolder?.onShowQuestionResult(userAnswer)
        contentViewHolder?.indexView?.indexViewOnShowQuestionResult(challengeService, userAnswer)
        musicPlayer?.onAnswer(userAnswer.answerKind)
        // A MARU answer always shows the mark. Any other answer shows it only when the builder
        // does not limit marks to MARU; for example, with that limit on, a BATSU answer shows no
        // image but still waits the 800 ms.
        if (userAnswer.answerKind == AnswerKind.MARU || !builder.isQuestionEffectViewShowOnlyMaru) {
            effectView.setImageResource(if (userAnswer.answerKind == AnswerKind.MARU) R.drawable.qk_challenge_result_answer_maru else R.drawable.qk_challenge_result_answer_batsu)
            effectView.visibility = View.VISIBLE
        }
        // After QUESTION_RESULT_MILLIS (800 ms), the mark is hidden. A finished challenge then
        // goes to the result; otherwise the challenge advances and the next question is drawn.
        handler.postDelayed({
            effectView.visibility = View.GONE
            if (challenge().isFinished) {
                contentViewHolder?.onChallengeFinish(challenge())
                showResult()
            } else {
                challenge().nextQuestion()
                showCurrentQuestion()
            }
        }, QUESTION_RESULT_MILLIS)
    }

    /** Replaces the question with the result the app type builds for this challenge. */
    fun showResult() {
        // Using resultServices() here creates the lazy result services if needed.
        val holder = appType.buildChallengeResultViewHolder(this, resultServices().questionCellViewRenderer)
        holder.buildViews()
        resultViewHolder = holder
        setTitle(holder.titleResID)
        // Replacing the whole content view drops the question views from the screen.
        setContentView(holder.getView())
        // The result music plays only when the challenge has a result.
        challenge().result?.let { musicPlayer?.onResult(it.level) }
        invalidateOptionsMenu()
        AppServices.current().challengeResultInterstitialPromoter().promote(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No extra items on the writing path, where the holder is null, or once the result is
        // shown.
        if (contentViewHolder == null || resultViewHolder != null) return super.onCreateOptionsMenu(menu)
        // The bar button is added first and is always shown as an action.
        barButtonItem?.let { item -> item.onMenuItemCreated(this, menu.add(Menu.NONE, R.id.qk_menu_bar_button, Menu.NONE, "").also { it.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS) }) }
        menu.add(Menu.NONE, R.id.qk_menu_hint, Menu.NONE, R.string.qk_hint).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The hint is for the question current at the time of the tap.
        if (item.itemId == R.id.qk_menu_hint) {
            startActivity(QuestionIntentHelper.putQuestion(Intent(this, QuestionHintActivity::class.java), challenge().currentQuestion))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Clears the pending step, so it cannot act on a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val EFFECT_SIZE = 400
        /**
         * How long the answer mark stays before the next question or the result.
         */
        const val QUESTION_RESULT_MILLIS = 800L
    }
}
