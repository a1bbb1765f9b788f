/*
 * Backs the normal quiz result screen by turning the recorded answers into per-question cells and
 * reacting to events from the view. Events arrive through dispatch and are routed by handleAction.
 * Appearing and bookmark toggles rebuild the whole cell list, which is then font-scaled by title
 * length, while taps on a row navigate through the router. The deep-link path hands the router a
 * callback that puts a store dialog into the shared state, and a later dialog event runs the
 * chosen button's action and clears the dialog. Every change replaces state.value with an updated
 * copy rather than editing the current value.
 */
package jp.co.renmeto.quiz_kit.view.result.screen.normal

import android.content.res.Resources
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
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCase
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCaseImpl
import jp.co.renmeto.quiz_kit.model.usecase.QuestionUseCase
import jp.co.renmeto.quiz_kit.model.usecase.QuestionUseCaseImpl
import jp.co.renmeto.quiz_kit.service.common.ChallengeService
import jp.co.renmeto.quiz_kit.view.result.screen.main.ResultMainAction
import jp.co.renmeto.quiz_kit.view.result.screen.main.ResultRouter
import store.CarouselStoreContract

/**
 * 通常クイズの成績画面 ViewModel。
 *
 * 各問題のセルデータ生成・ブックマーク切り替え・画面遷移を担当する。
 *
 * @param userChoices      受験中に記録した全 [UserAnswer]
 * @param challengeService 挑戦中のクイズカテゴリを持つチャレンジサービス
 * @param router          画面遷移先のルーター
 */
internal class NormalResultViewModel(
    private val userChoices: List<UserAnswer>,
    private val challengeService: ChallengeService,
    private val router: ResultRouter,
    private val style: StylePropertyRepository =
        StylePropertyRepositoryImpl.shared,
    private val strings: StringsRepository =
        StringsRepositoryImpl.shared,
    private val feature: FeatureFlags =
        FeatureRegistry.shared,
    private val resources: Resources =
        QuizApplication.instance.applicationContext.resources,
    private val questionUseCase: QuestionUseCase =
        QuestionUseCaseImpl.shared,
    private val deepLinkUseCase: DeepLinkUseCase =
        DeepLinkUseCaseImpl.shared,
) : CarouselStoreContract<UIState, ChallengeResultEvent> {

    /**
     * Starts with no cells and no dialog, so the screen stays empty until OnAppear calls
     * refreshState.
     */
    override var state: MutableState<UIState> = mutableStateOf(UIState(cells = listOf(), dialog = null))

    // ── 内部ロジック（UI非依存） ─────────────────────────────────────────────

    /**
     * [UserAnswer] リストから各問題のセルデータを生成する。
     */
    private fun buildQuestionCells(): List<UIState.Cell> =
        userChoices.map { answer ->
            val bookmarkImage = if (answer.question.isBookmarked) {
                // Reads the question's current isBookmarked flag, so rebuilding after a toggle
                // picks up the new icon; the icon is used only when feature.bookmark is on,
                // otherwise checkIcon is null.
                style.bookmarkOnIcon
            } else {
                style.bookmarkOffIcon
            }

            val title = questionUseCase.resultTitle(answer.question)
            val text = questionUseCase.resultAnswer(answer.question)

            // Each AnswerKind maps to its own icon, and as an expression this when must cover
            // every kind, so a new kind needs a branch here.
            val answerImage = when (answer.answerKind) {
                AnswerKind.MARU    -> style.answerMaruIcon
                AnswerKind.SANKAKU -> style.answerSankakuIcon
                AnswerKind.BATSU   -> style.answerBatsuIcon
                AnswerKind.TIMEOVER -> style.answerTimeoverIcon
            }

            // hasLink uses the same two conditions as openQuestion, so the arrow shows only
            // where a tap leads somewhere.
            UIState.Cell(
                title = title,
                answer = text,
                answerIcon = answerImage,
                checkIcon = if (feature.bookmark) bookmarkImage else null,
                hasLink = feature.deepLink ||
                    challengeService.challenge.quizCategory.gallery.enabled,
                height = style.resultCellHeight,
                background = R.drawable.qk_challenge_result_question_cell_background,
                fontSize = style.resultCellFontSize,
            )
        }

    /**
     * [buildQuestionCells] の結果について、タイトルが 10 文字を超えるセルがある場合、
     * 最長タイトルの文字数に応じて全セルのフォントサイズを縮める。
     * 係数は `10 / max(titleLength)` とする。
     */
    private fun scaleCellTexts(): List<UIState.Cell> {
        val cells = buildQuestionCells()
        // An empty answer list gives 0 here, which is within the limit, so the empty list is
        // returned unchanged.
        val maxLength = cells.maxOfOrNull { it.title.text.length } ?: 0
        val limit = 10
        if (maxLength <= limit) return cells
        // Example: a longest title of 20 characters gives 10 / 20 = 0.5, halving the font size of
        // every cell, including cells with short titles.
        val ratio = limit.toFloat() / maxLength.toFloat()
        return cells.map { it.copy(fontSize = it.fontSize * ratio) }
    }

    private fun refreshState() {
        // Copying keeps the current dialog while only the cells are swapped, and assigning the
        // copy publishes a new value to observers of the state.
        val state = state.value.copy()
        state.cells = scaleCellTexts()
        this.state.value = state
    }

    private fun toggleBookmark(index: Int) {
        // An index outside the answer list is ignored.
        val answer = userChoices.getOrNull(index) ?: return
        // The toggle goes through the question's category bookmarks, and the refresh below
        // rebuilds every cell, not only the tapped one.
        answer.question.quizCategory.bookmarks.toggleIsBookmarked(answer.question)
        // ブックマークアイコンを更新する
        refreshState()
    }

    private fun openQuestion(index: Int) {
        val answer = userChoices.getOrNull(index) ?: return
        val question = answer.question ?: return
        // 深いリンク優先、なければギャラリーへ
        if (feature.deepLink) {
            // showStoreDialog is passed as a callback, letting the deep-link action put the store
            // dialog into this ViewModel's state.
            router.navigate(ResultMainAction.OpenDeepLink(question, ::showStoreDialog))
        } else if (challengeService.challenge.quizCategory.gallery.enabled) {
            // The gallery is reached only when deep links are off; if both are off, the tap does
            // nothing, which matches hasLink being false.
            router.navigate(ResultMainAction.OpenQuestionGallery(challengeService, question))
        }
    }

    /**
     * A null index dismisses without running anything; otherwise the action at that button
     * position runs first. In both cases the dialog is cleared afterwards, and the Cancel button
     * has a null action, so choosing it only clears the dialog.
     */
    private fun onDialogAction(index: Int?) {
        index?.also { position ->
            state.value.dialog?.actions?.get(position)?.action?.also {
                it()
            }
        }
        val state = state.value.copy()
        state.dialog = null
        this.state.value = state
    }

    private fun showStoreDialog() {
        val state = state.value.copy()
        // When no store type is returned, the dialog is shown without an image.
        val appInStoreType = deepLinkUseCase.getAppInStoreType()
        state.dialog = Dialog(
            title = deepLinkUseCase.getStoreDialogTitle(),
            message = deepLinkUseCase.getStoreDialogMessage(),
            actions = listOf(
                Dialog.Action(
                    text = strings.storeDialogButton,
                    style = Dialog.ActionStyle.Default,
                    action = ::openAppStore,
                ),
                Dialog.Action(
                    text = strings.cancel,
                    style = Dialog.ActionStyle.Cancel,
                    action = null,
                ),
            ),
            image = appInStoreType?.iconResId,
            description = deepLinkUseCase.getStoreDialogDescription(),
        )
        this.state.value = state
    }

    private fun openAppStore() {
        // Runs when the first dialog button is chosen, through onDialogAction.
        val event = ResultMainAction.OpenStore
        router.navigate(event)
    }

    /**
     * Entry point for view events; it only forwards to handleAction.
     */
    override fun dispatch(action: ChallengeResultEvent) {
        handleAction(action)
    }

    override fun handleAction(action: ChallengeResultEvent) {
        when (action) {
            is ChallengeResultEvent.OnAppear -> {
                // Each appearance rebuilds the cells, rereading the bookmark flags and title
                // lengths.
                refreshState()
            }
            is ChallengeResultEvent.OnDisappear -> {
            }
            is ChallengeResultEvent.OpenQuestion -> openQuestion(action.index)
            is ChallengeResultEvent.ToggleBookmark -> toggleBookmark(action.index)
            is ChallengeResultEvent.DialogAction -> onDialogAction(action.index)
        }
    }
}
