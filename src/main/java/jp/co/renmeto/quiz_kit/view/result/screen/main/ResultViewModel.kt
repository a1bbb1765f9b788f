/*
 * Builds the result screen's state once, at construction, from the current challenge question and
 * the style and string repositories, then turns UI events into router navigation. The init block
 * picks one of three screen kinds and up to three action buttons, and keeps the result in a
 * Compose MutableState. dispatch sends each ChallengeResultEvent to a private handler. setText is
 * called back from result rows and opens a deep link or the question gallery for the tapped
 * question. The store dialog is shown by writing a copied state that carries a dialog, and
 * onDialogButton clears it after running the chosen action.
 */
package jp.co.renmeto.quiz_kit.view.result.screen.main

import android.content.res.Resources
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import feature.FeatureFlags
import feature.FeatureRegistry
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.entity.Dialog
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.QuestionType
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCase
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCaseImpl
import jp.co.renmeto.quiz_kit.model.usecase.QuestionUseCase
import jp.co.renmeto.quiz_kit.model.usecase.QuestionUseCaseImpl
import jp.co.renmeto.quiz_kit.service.common.ChallengeService
import jp.co.renmeto.quiz_kit.view.result.screen.normal.NormalResultViewModel
import jp.co.renmeto.quiz_kit.view.result.screen.writing.WritingScreenViewModel
import jp.co.renmeto.quiz_kit.view.result.viewholder.ResultTextCallback
import store.CarouselStoreContract

internal class ResultViewModel(
    private val userChoices: List<UserAnswer>,
    private val webView: WebView?,
    private val challengeService: ChallengeService,
    private val router: ResultRouter,
    private val style: StylePropertyRepository = StylePropertyRepositoryImpl.shared,
    private val strings: StringsRepository = StringsRepositoryImpl.shared,
    private val feature: FeatureFlags = FeatureRegistry.shared,
    private val resources: Resources = QuizApplication.instance.applicationContext.resources,
    private val questionUseCase: QuestionUseCase = QuestionUseCaseImpl.shared,
    private val deepLinkUseCase: DeepLinkUseCase = DeepLinkUseCaseImpl.shared
) : CarouselStoreContract<UIState, ChallengeResultEvent>, ResultTextCallback {
    /**
     * Assigned only in init. Handlers replace the whole value instead of editing it, so Compose
     * observers see each change.
     */
    override var state: MutableState<UIState>

    init {
        val currentQuestion = challengeService.getChallenge().currentQuestion
        // The buttons list always has three slots, in the order go-to-top, retry, next. A disabled
        // button is a null placeholder, so each position still matches the index that
        // routeFromButton maps.
        state = mutableStateOf(
            UIState(
                title = resources.getString(challengeService.getChallengeResultTitleResID()),
                themeColor = R.color.colorPrimary,
                barItemIcons = listOfNotNull(if (currentQuestion.questionType == QuestionType.WRITING) R.drawable.ic_email_white_24 else null),
                background = style.resultBackground,
                screen = currentQuestion.let{ question ->
                    lazy {
                        // The lazy is unwrapped at once by unwrapScreen, so createScreen runs
                        // during init. It can read webView and userChoices because constructor
                        // properties are set before the init block runs.
                        createScreen(question, this@ResultViewModel)
                    }
                }.unwrapScreen(),
                sound = UIState.Sound(
                    null,
                    null
                ),
                buttons = listOf(buildButton(this@ResultViewModel, challengeService.hasGotoTopButton(), style.goToTopImage, style.goToTopText),
                    buildButton(this@ResultViewModel, challengeService.hasRetryButton(), style.retryImage, style.retryText),
                    buildButton(this@ResultViewModel, challengeService.hasNextButton(), style.nextImage, style.nextText)),
                dialog = null
            )
        )
    }

    private fun Lazy<UIState.Screen>.unwrapScreen() = this.value

    /**
     * Returns null when the button is disabled. The text part is left out when text is null, so an
     * image-only button still renders. The height is fixed at 60.
     */
    private fun buildButton(m: ResultViewModel, enable: Boolean, imageId: Int, text: String?): UIState.Button? {
        return if(!enable) {
            null
        } else {
            UIState.Button(
                image = UIState.Button.Image(
                    icon = imageId,
                    background = m.style.actionButtonBackground,
                    triangle = m.style.tripsTriangleImage
                ),
                text = if (text == null) null else UIState.Button.Text(
                    title = text,
                    color = m.style.actionButtonTextColor
                ),
                height = 60f
            )
        }
    }

    /**
     * Branch order decides the screen. A writing question gets the Writing screen even when a
     * webView was supplied. Otherwise a non-null webView wins over the normal result list.
     */
    private fun createScreen(question: Question, m: ResultViewModel) = when {
        question.questionType == QuestionType.WRITING -> {
            UIState.Screen.Writing(WritingScreenViewModel(question))
        }
        m.webView != null -> {
            UIState.Screen.Web(m.webView)
        }
        else -> {
            UIState.Screen.Normal(NormalResultViewModel(m.userChoices, m.challengeService, m.router))
        }
    }

    private fun goBack() {
        router.goBack()
    }

    private fun openHome() {
        router.navigate(ResultMainAction.OpenHome)
    }

    private fun openGallery(index: Int) {
        // Only index 0 opens the gallery; every other index is ignored.
        if (index == 0) {
            router.navigate(ResultMainAction.ShowGallery(challengeService))
        }
    }

    private fun showStoreDialog() {
        // copy() is shallow, and dialog is a var, so setting it on the copy leaves the current
        // value untouched until the assignment below publishes it.
        val state = state.value.copy()
        state.dialog = Dialog(
            deepLinkUseCase.getStoreDialogTitle(),
            deepLinkUseCase.getStoreDialogMessage(),
            listOf(
                Dialog.Action(
                    strings.storeDialogButton,
                    Dialog.ActionStyle.Default
                ) {
                    // The default action navigates to the store. The cancel action passes a null
                    // action, so picking it only closes the dialog.
                    openStore(this@ResultViewModel)
                },
                Dialog.Action(
                    strings.cancel,
                    Dialog.ActionStyle.Cancel,
                    null
                )
            ),
            image = deepLinkUseCase.appInStoreType?.iconResId,
            description = deepLinkUseCase.getStoreDialogDescription()
        )
        this.state.value = state
    }

    private fun openStore(m: ResultViewModel) {
        m.router.navigate(ResultMainAction.OpenStore)
    }

    private fun routeFromButton(index: Int) {
        // The indices follow the button order built in init. Any other index does nothing.
        when (index) {
            0 -> router.navigate(ResultMainAction.GoToTop)
            1 -> router.navigate(ResultMainAction.Retry)
            2 -> router.navigate(ResultMainAction.GoNext)
        }
    }

    private fun onDialogButton(index: Int?) {
        // The chosen action runs while the dialog is still in state, because its actions are read
        // from there. A null index means the dialog closed without a choice.
        index?.let {
            state.value.dialog?.actions?.get(it)?.action?.invoke()
        }

        // The dialog is cleared in every case, including a null index.
        state.value = state.value.copy().apply {
            dialog = null
        }
    }

    override fun dispatch(action: ChallengeResultEvent) {
        when (action) {
            is ChallengeResultEvent.GoBack -> goBack()
            is ChallengeResultEvent.ButtonClicked -> routeFromButton(action.index)
            is ChallengeResultEvent.DialogAction -> onDialogButton(action.index)
            is ChallengeResultEvent.GalleryClicked -> openGallery(action.index)
            is ChallengeResultEvent.OpenHome -> openHome()
            is ChallengeResultEvent.Dismiss -> router.dismiss()
            else -> {}
        }
    }

    // #region callback

    override fun setText(id: String) {
        // Finds the first answer whose question id matches. For example, with answers for ids "a"
        // and "b", id "b" gives index 1. An unknown id gives -1 and then null, so nothing happens.
        userChoices
            .indexOfFirst { choice: UserAnswer -> choice.question.id == id }
            .let { index ->
                if (index == -1) {
                    null
                } else {
                    userChoices.getOrNull(index)
                }
            }?.question?.let { question ->
                if (feature.deepLink) {
                    // The lambda lets the deep-link route fall back to the store dialog.
                    router.navigate(ResultMainAction.OpenDeepLink(question) { showStoreDialog() })
                } else {
                    // Without the deep-link flag, the gallery opens only when the challenge
                    // category enables it. Otherwise the tap does nothing.
                    if (this@ResultViewModel.challengeService.getChallenge().quizCategory.gallery.enabled) {
                        router.navigate(ResultMainAction.OpenQuestionGallery(challengeService, question))
                    }
                }
            }
    }

    // #endregion callback
}
