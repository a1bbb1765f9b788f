/*
 * Builds the challenge result screen as a Compose view. buildViews must run before getView returns
 * anything: it calls beforeBuildView, buildScreenView and afterBuildView in that order and keeps
 * the built view in between. buildScreenView asks the subclass for a content view and hands it,
 * cast to WebView when it is one, to a ResultViewModel. The view model also gets the challenge's
 * user answers, the service and screen params, and it is rendered by ResultScreen inside a
 * ComposeView.
 */
package jp.co.renmeto.quiz_kit.view.result.viewholder

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.service.common.ChallengeService
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity
import jp.co.renmeto.quiz_kit.view.result.screen.main.ResultScreen
import jp.co.renmeto.quiz_kit.view.result.screen.main.ResultScreenParams
import jp.co.renmeto.quiz_kit.view.result.screen.main.ResultViewModel

abstract class ChallengeResultViewHolder(
    protected val challengeActivity: QuestionActivity,
    var delegate: ResultTextCallback? = null
) {
    /**
     * Null until buildViews has run; getView returns this field as is.
     */
    private var view: View? = null

    interface Promoter {
        fun promote(activity: QuestionActivity)
    }

    protected val challengeService: ChallengeService
        get() = challengeActivity.challengeService()

    /**
     * Only has an effect after buildViews has assigned view; called earlier, the safe call does
     * nothing.
     */
    protected fun afterBuildView() {
        view?.setBackgroundResource(R.drawable.qk_challenge_result_background)
    }

    protected fun beforeBuildView() {
    }

    protected open fun buildScreenView(): View {
        val parentView = LinearLayout(challengeActivity)

        val contentView = buildContentView(parentView)

        val webView = contentView as? WebView

        val params = ResultScreenParams(challengeActivity)

        val viewModel = ResultViewModel(
            challengeService.challenge.userAnswers,
            webView,
            challengeService,
            params
        )

        // Replaces any delegate given to the constructor, so text callbacks reach the view model
        // once the screen is built.
        delegate = viewModel

        return ComposeView(challengeActivity).apply {
            setContent {
                ResultScreen(viewModel)
            }
        }
    }

    fun buildViews() {
        beforeBuildView()
        view = buildScreenView()
        afterBuildView()
    }

    open val titleResID: Int
        get() = challengeActivity.challengeService().challengeResultTitleResID

    fun getView() = view

    protected abstract fun buildContentView(parentView: ViewGroup): View

    protected open val hasChallengeResultActionView: Boolean = true

    open fun getChallengeResultViewShowDelay(): Long = 500L
}
