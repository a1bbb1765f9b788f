/*
 * Builds and updates the Compose state for a category's challenge list screen and turns user
 * actions into navigation or dialogs. On construction, the store picks the ad banners and an
 * optional promotion product once. It then builds one ChallengeResultEvent holding the header,
 * special mode cells, quiz cells, study content cells and banner cells. Later actions go through
 * dispatch: most of them navigate through the router, and others replace state.value with a
 * changed copy to show or clear a dialog or to rebuild the parts that depend on progress and sound
 * settings.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel

import feature.FeatureFlags
import feature.FeatureRegistry
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import text.LocalizedText
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.ad.AdaptiveListBannerView
import jp.co.renmeto.quiz_kit.model.entity.Dialog
import jp.co.renmeto.quiz_kit.model.entity.data.AdBannerModel
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import jp.co.renmeto.quiz_kit.model.feature.QuestionSoundFeature
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.model.usecase.AdUseCase
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCase
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCaseImpl
import jp.co.renmeto.quiz_kit.model.usecase.QuizUseCase
import jp.co.renmeto.quiz_kit.model.usecase.QuizUseCaseImpl
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main.ChallengeDestination
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main.ChallengeListRouter
import jp.co.renmeto.quiz_kit.view.study.builder.NullStudyContentManager
import store.CarouselStoreContract

/**
 * Collaborators default to shared instances, so tests or callers can substitute any of them. The
 * screen-specific category, router and adUseCase must always be supplied.
 */
class CarouselStore(
    private val category: QuizCategory, private val router: ChallengeListRouter,
    private val adUseCase: AdUseCase,
    private val quizUseCase: QuizUseCase = QuizUseCaseImpl.shared,
    private val features: FeatureRegistry = FeatureFlags.shared,
    private val userData: UserDataRepository = UserDataRepositoryImpl.shared,
    private val billingUseCase: BillingUseCase = BillingUseCaseImpl.shared,
    private val strings: StringsRepository = StringsRepositoryImpl.shared,
    private val style: StylePropertyRepository = StylePropertyRepositoryImpl.shared,

    ) : CarouselStoreContract<ChallengeResultEvent, CarouselAction> {

    /**
     * Holds only color resource ids in a companion object, shared by the cell builders so that
     * every cell of one kind uses the same text color.
     */
    abstract class CellTextColors {
        companion object {
            val smallTextColor: Int = R.color.qk_theme_small_text_color
            val smallScoreTextColor: Int = R.color.qk_theme_small_score_text_color
            val descriptionTextColor: Int = R.color.qk_theme_description_text
            val billingItemTextColor: Int = R.color.qk_challenge_list_billing_item_cell_text_color
            val specialCellTextColor: Int = R.color.qk_challenge_list_special_cell_text_color
        }
    }

    /**
     * Holds only dimension resource ids for cell text, used the same way as CellTextColors.
     */
    abstract class CellTextSizes {
        companion object {
            val ssTextSize: Int = R.dimen.qk_ss_textSize
            val titleTextSize: Int = R.dimen.qk_challenge_list_title_text_size
            val sssTextSize: Int = R.dimen.qk_sss_textSize
        }
    }

    /**
     * Has exactly two slots: index 0 is the top banner and index 1 is the bottom banner. Either
     * slot may be null. BannerAction indexes are resolved against this list, so the slot order
     * matters.
     */
    private val banners: List<AdBannerModel?>
    /**
     * Chosen once per store. It stays null when the billing promotion targets another screen or
     * when nothing is on sale.
     */
    private val promotionProduct: BillingProductType?

    override var state: MutableState<ChallengeResultEvent>

    /**
     * banners and promotionProduct are assigned before state because the state construction below
     * reads both. The build helpers read only constructor properties, which are already set when
     * init runs.
     */
    init {
        val banners = mutableListOf<AdBannerModel?>()
        // The top banner is offered only once the user's use count reaches 2. For example, with
        // useCount 1, slot 0 holds null and only the bottom banner can appear.
        banners.add(if (userData.useCount >= 2) adUseCase.topAdBanner(category, ScreenType.ChallengeList) else null)
        banners.add(adUseCase.bottomAdBanner(category, ScreenType.ChallengeList))
        this.banners = banners.toList()
        promotionProduct =
            if (billingUseCase.promotionScreen == ScreenType.ChallengeList)
                // randomOrNull returns null for an empty list, so an empty sale list simply
                // produces no promotion cell.
                billingUseCase.onSaleProducts.randomOrNull()
            else null

        // rateAnimationRes falls back to the style's quiz sound resource when animations are
        // disabled. bgmResId repeats the logic of bgmResId(), so the two must be kept in sync.
        state = mutableStateOf(
            ChallengeResultEvent(
                rateBackgroundColor = R.color.colorPrimary,
                rateAnimationRes = if (features.animationEnabled) R.raw.animation_bounce else style.quizSE,
                bgmResId = if (userData.isSoundOn) R.raw.qk_study_bgm else null,
                backgroundImageRes = R.drawable.qk_list_background,
                cellHeight = style.challengeListCellHeight,
                gridHorizontalSpace = R.dimen.qk_challenge_list_quiz_cell_layout_margin,
                gridVerticalSpace = R.dimen.qk_challenge_list_quiz_cell_layout_margin,
                gridContentPadding = R.dimen.qk_padding_m,
                navTitle = category.name,
                navActions = buildNavActions(),
                header = buildHeader(),
                specialCells = buildSpecialCells(),
                banners = this.banners.map { it?.let { AdaptiveListBannerView.from(adUseCase.activity, it) } },
                inlineBanners = this.banners.mapIndexed { index, it ->
                    if (it != null && it.spot == null) ChallengeResultEvent.CellModel(index, it.background, it.icon, it.attributedTitle)
                    else null
                },
                promotionCell = promotionProduct?.let { ChallengeResultEvent.CellModel(
                    background = R.drawable.qk_study_subject_cell_background,
                    attributedTitle = LocalizedText.of(it.text, CellTextColors.billingItemTextColor, CellTextSizes.titleTextSize, true)) },
                studyContentCells = category.studyContentManagers.mapIndexedNotNull { index, content ->
                    if (content is NullStudyContentManager) null
                    else ChallengeResultEvent.CellModel(
                        index,
                        R.drawable.qk_challenge_list_html_study_content_cell_background,
                        content.getImageResId(),
                        LocalizedText.of(content.getName(), R.color.qk_challenge_list_special_cell_text_color,
                        R.dimen.qk_challenge_list_title_text_size, true)
                    )
                },
                quizCells = buildQuizCells(),
                dialog = null,
                isAwardCellShapeEnabled = features.animationEnabled,
            )
        )
    }

    /**
     * Each CarouselAction subtype maps to one handler. An index carried by an action is
     * interpreted by that handler, not here.
     */
    override fun dispatch(action: CarouselAction) {
        when (action) {
            is CarouselAction.Refresh -> refresh()
            is CarouselAction.BannerAction -> onBannerAction(action.index)
            is CarouselAction.DialogAction -> onDialogAction(action.index)
            is CarouselAction.NavAction -> onNavAction(action.index)
            is CarouselAction.QuizAction -> onQuizClick(action.index)
            is CarouselAction.ChallengeModeAction -> onChallengeModeClick(action.index)
            is CarouselAction.PromotionAction -> onPromotionClick()
            is CarouselAction.StudyContentAction -> onStudyContentClick(action.index)
            is CarouselAction.DismissAction -> dismissDialog()
            is CarouselAction.RecordsAction -> onRecordsClick()
            is CarouselAction.BackAction -> onBack()
        }
    }

    /**
     * When QuestionSoundFeature is enabled, the nav button opens settings and the stored sound
     * flag is left unchanged. Otherwise it flips the flag and rebuilds both the BGM id and the nav
     * icon, because the icon reflects the new sound state.
     */
    private fun toggleSound() {
        if (QuestionSoundFeature.enabled()) {
            router.navigate(ChallengeDestination.OpenSettings)
            return
        }
        userData.isSoundOn = !userData.isSoundOn
        // The pattern copy().apply { ... } changes a copy and assigns it back to state.value, so
        // observers of the MutableState receive a new value rather than a change made in place.
        state.value = state.value.copy().apply {
            bgmResId = bgmResId()
            navActions = buildNavActions()
        }
    }

    /**
     * This does nothing when no promotion product was picked at construction.
     */
    private fun onPromotionClick() {
        promotionProduct?.let { router.navigate(ChallengeDestination.ShowBillingProductDialog(it)) }
    }

    /**
     * index is the position in category.studyContentManagers. The study cells keep that original
     * index even though NullStudyContentManager entries are skipped, so the lookup lines up. A
     * Refresh action later recomputes bgmResId, which restores the music that is cleared here.
     */
    private fun onStudyContentClick(index: Int) {
        val content = category.studyContentManagers[index]
        // Stops the BGM before opening the study content.
        state.value = state.value.copy().apply { bgmResId = null }
        router.navigate(ChallengeDestination.OpenStudyContent(content, category))
    }

    /**
     * This handles special cell identifier 2, the test cell. Once the category is all cleared it
     * opens the special quiz directly; until then it only shows a locked dialog whose single OK
     * action has no callback.
     */
    private fun showReviewLockedDialog() {
        if (category.isAllCleared) {
            router.navigate(ChallengeDestination.OpenSpecialQuiz(category))
            return
        }
        state.value = state.value.copy().apply {
            dialog = Dialog(
                title = "復習テスト（ロック中）",
                message = "まずは全問正解を目指そう！",
                actions = listOf(Dialog.Action(text = strings.ok, style = Dialog.ActionStyle.Cancel)),
            )
        }
    }

    /**
     * The label text and its styling depend on category.isMax. For example, with 50 questions and
     * isMax true, the count 50 is inserted into the congratulation text. With 12 questions
     * remaining, 12 is inserted into the remaining-count text, which is drawn at 0.3 alpha in the
     * dark primary color.
     */
    private fun buildHeader(): ChallengeResultEvent.HeaderModel {
        val labelText: String
        if (category.isMax) {
            labelText = StringBuilder().apply {
                append("全")
                append(category.questionsCount)
                append("問正解おめでとう！")
            }.toString()
        } else {
            labelText = StringBuilder().apply {
                append("全問正解まであと")
                append(category.remainingQuestionsCount)
                append("問")
            }.toString()
        }
        return ChallengeResultEvent.HeaderModel(
            R.drawable.qk_challenge_list_award_certificate,
            if (category.isMax) R.drawable.qk_challenge_list_bookmarks_quiz_cell_background else R.drawable.qk_challenge_list_quiz_cell_background,
            R.color.award_gage,
            R.color.colorPrimaryDark,
            LocalizedText.of(
                text = labelText,
                color = if (category.isMax) R.color.award_gage else R.color.colorPrimaryDark,
                textSize = R.dimen.qk_normal_textSize,
                bold = true,
                alpha = if (category.isMax) 1f else 0.3f,
            ),
            category.questionsCount,
            category.clearedQuestionsCount,
        )
    }

    /**
     * This is the single place that maps the stored sound flag to the BGM resource. toggleSound
     * and refresh both rely on it.
     */
    private fun bgmResId(): Int? {
        return if (userData.isSoundOn) R.raw.qk_study_bgm else null
    }

    /**
     * Identifier 1 is matched by onChallengeModeClick to start the bookmark challenge. Without
     * bookmarks the cell is grayed out and disabled, and the award shape is also off in that case.
     */
    private fun buildBookmarkCell(): ChallengeResultEvent.CellModel {
        return ChallengeResultEvent.CellModel(
            identifier = 1,
            background = if (category.hasBookmarked) R.drawable.qk_challenge_list_bookmarks_quiz_cell_background else R.drawable.grayout,
            icon = R.drawable.qk_challenge_list_bookmarks_quiz,
            attributedTitle = LocalizedText.of(
                text = strings.bookmark,
                color = CellTextColors.specialCellTextColor,
                textSize = CellTextSizes.ssTextSize,
                bold = true,
            ),
            attributedDescription = LocalizedText.of(
                text = "${category.bookmarks.questionsCount} 問",
                color = CellTextColors.specialCellTextColor,
                textSize = CellTextSizes.sssTextSize,
            ),
            isAwardCellShapeEnabled = category.hasBookmarked && features.animationEnabled,
            isDisabled = !category.hasBookmarked,
        )
    }

    /**
     * Identifier 3 routes to onGameModeClick. The description shows the category's high score. The
     * award shape is always off for this cell, unlike the other special cells.
     */
    private fun buildGameModeCell(): ChallengeResultEvent.CellModel {
        return ChallengeResultEvent.CellModel(
            identifier = 3,
            background = if (category.isAllCleared) R.drawable.qk_challenge_list_test_quiz_cell_background else R.drawable.grayout,
            icon = R.drawable.qk_challenge_list_challenge_mode,
            attributedTitle = LocalizedText.of(
                text = strings.gameMode,
                color = CellTextColors.specialCellTextColor,
                textSize = CellTextSizes.ssTextSize,
                bold = true,
            ),
            attributedDescription = LocalizedText.of(
                text = "記録 ${category.highScore}",
                color = CellTextColors.specialCellTextColor,
                textSize = CellTextSizes.sssTextSize,
            ),
            isAwardCellShapeEnabled = false,
            isDisabled = !category.isAllCleared,
        )
    }

    /**
     * Identifier 0 launches the question player. This is the only special cell without a
     * description line, and it is enabled only after every question in the category is cleared.
     */
    private fun buildPlayerCell(): ChallengeResultEvent.CellModel {
        return ChallengeResultEvent.CellModel(
            identifier = 0,
            background = if (category.isAllCleared) R.drawable.qk_challenge_list_bookmarks_quiz_cell_background else R.drawable.grayout,
            icon = R.drawable.qk_challenge_list_question_player,
            attributedTitle = LocalizedText.of(
                text = strings.player,
                color = CellTextColors.specialCellTextColor,
                textSize = CellTextSizes.ssTextSize,
                bold = true,
            ),
            isAwardCellShapeEnabled = features.animationEnabled && category.isAllCleared,
            isDisabled = !category.isAllCleared,
        )
    }

    /**
     * Each cell's identifier is its index in getLoadedQuizzes(). onQuizClick looks that index up
     * in the same list at click time, so the two only match while the loaded list keeps its order
     * between builds.
     */
    private fun buildQuizCells(): List<ChallengeResultEvent.QuizCellModel> {
        return category.quizzes.getLoadedQuizzes().mapIndexed { index, quiz ->
            ChallengeResultEvent.QuizCellModel(
                identifier = index,
                background = R.drawable.qk_challenge_list_quiz_cell_background,
                icon = quizUseCase.imageResID(quiz),
                attributedTitle = LocalizedText.of(
                    text = quiz.name,
                    color = CellTextColors.descriptionTextColor,
                    textSize = CellTextSizes.titleTextSize,
                ),
                attributedDescription = LocalizedText.of(
                    text = quiz.description,
                    color = CellTextColors.smallTextColor,
                    textSize = CellTextSizes.ssTextSize,
                ),
                attributedData = buildList {
                    // Non-recordable quizzes get an empty data row. Recordable ones get three
                    // pieces: a label, the count and the count unit. When the category has a
                    // positive challenge time, two more are added for the record time and the
                    // seconds unit, giving five.
                    if (quiz.quizRecordable) {
                        add(LocalizedText.of(quizUseCase.mantenName(quiz), CellTextColors.smallTextColor, CellTextSizes.ssTextSize))
                        add(LocalizedText.of(quiz.getMantenCount().toString(), CellTextColors.smallScoreTextColor, CellTextSizes.ssTextSize))
                        add(LocalizedText.of(strings.count, CellTextColors.smallTextColor, CellTextSizes.ssTextSize))
                        if (category.challengeTime > 0) {
                            add(LocalizedText.of(quiz.getRecordTimeString(), CellTextColors.smallScoreTextColor, CellTextSizes.ssTextSize))
                            add(LocalizedText.of(strings.seconds, CellTextColors.smallTextColor, CellTextSizes.ssTextSize))
                        }
                    }
                },
                isAwardCellShapeEnabled = features.animationEnabled,
                isDescriptionCenter = features.descriptionIsInCenter,
            )
        }
    }

    /**
     * The order here is player, bookmark, test, game mode, and any of them can be omitted. Because
     * of that, a cell's position in this list can differ from its identifier. Clicks must carry
     * the identifier for onChallengeModeClick to pick the right handler.
     */
    private fun buildSpecialCells(): List<ChallengeResultEvent.CellModel> {
        return buildList {
            // The player cell is left out for categories where isDaimon is true, even when the
            // feature flag is on.
            if (features.player && !category.isDaimon) {
                add(buildPlayerCell())
            }
            if (features.bookmark && category.isBookmarksEnabled) {
                add(buildBookmarkCell())
            }
            // The test and game mode cells both require isSpecialQuizEnabled, but each is gated by
            // its own feature flag.
            if (features.testQuiz && category.isSpecialQuizEnabled) {
                add(buildTestCell())
            }
            if (features.survival && category.isSpecialQuizEnabled) {
                add(buildGameModeCell())
            }
        }
    }

    /**
     * Identifier 2 routes to showReviewLockedDialog. The description is the count text that
     * quizUseCase produces for the category's special quiz.
     */
    private fun buildTestCell(): ChallengeResultEvent.CellModel {
        return ChallengeResultEvent.CellModel(
            identifier = 2,
            background = if (category.isAllCleared) R.drawable.qk_challenge_list_test_quiz_cell_background else R.drawable.grayout,
            icon = R.drawable.qk_challenge_list_test_quiz,
            attributedTitle = LocalizedText.of(
                text = strings.test,
                color = CellTextColors.specialCellTextColor,
                textSize = CellTextSizes.ssTextSize,
                bold = true,
            ),
            attributedDescription = LocalizedText.of(
                text = quizUseCase.mantenCount(category.quizzes.getSpecialQuiz()),
                color = CellTextColors.specialCellTextColor,
                textSize = CellTextSizes.sssTextSize,
            ),
            isAwardCellShapeEnabled = features.animationEnabled && category.isAllCleared,
            isDisabled = !category.isAllCleared,
        )
    }

    /**
     * This returns exactly one nav action. Id 1 is the award certificate, used when the category
     * has a certificate and the flag is on. Otherwise id 0 is the sound toggle, with an icon
     * matching the current sound flag. onNavAction switches on these same ids.
     */
    private fun buildNavActions(): List<ChallengeResultEvent.NavAction> {
        return if (category.awardCertifiacate != null && features.awardCertificateOnNavBar) {
            listOf(ChallengeResultEvent.NavAction(1, R.drawable.qk_icon_award_certificate))
        } else {
            listOf(ChallengeResultEvent.NavAction(0, if (userData.isSoundOn) R.drawable.ic_volume_up_white_24dp else R.drawable.ic_volume_off_white_24dp))
        }
    }

    /**
     * This rebuilds only the parts that can change after returning from another screen: progress,
     * bookmarks, records and sound. Banners, the promotion cell, study content cells and any open
     * dialog are carried over from the current state unchanged.
     */
    private fun refresh() {
        state.value = state.value.copy().apply {
            bgmResId = bgmResId()
            navActions = buildNavActions()
            header = buildHeader()
            specialCells = buildSpecialCells()
            quizCells = buildQuizCells()
        }
    }

    private fun onBack() {
        router.navigate(ChallengeDestination.OnBackPressed)
    }

    /**
     * Clearing the dialog field is how every dialog shown by this store is closed.
     */
    private fun dismissDialog() {
        state.value = state.value.copy().apply { dialog = null }
    }

    /**
     * A null slot, such as a top banner not yet offered, makes this a no-op. An index outside 0 to
     * 1 throws, because the list has two entries.
     */
    private fun onBannerAction(index: Int) {
        banners[index]?.action?.invoke()
    }

    /**
     * Ids other than 0 and 1 are ignored.
     */
    private fun onNavAction(index: Int) {
        when (index) {
            0 -> toggleSound()
            1 -> router.navigate(ChallengeDestination.ShowAwardCertificate(category))
        }
    }

    /**
     * With at least one bookmarked question, the delayed challenge starts. With zero bookmarks, an
     * error dialog with a single OK action is shown instead.
     */
    private fun onBookmarkClick() {
        if (category.bookmarks.questionsCount > 0) {
            router.navigate(ChallengeDestination.StartQuizChallengeDelayed(category))
            return
        }
        state.value = state.value.copy().apply {
            dialog = Dialog(
                message = strings.bookmarkError,
                actions = listOf(Dialog.Action(text = strings.ok, style = Dialog.ActionStyle.Cancel, action = null)),
            )
        }
    }

    /**
     * A null index is treated as dismissal. Otherwise the callback of the button at that index in
     * the current dialog runs. This method leaves the dialog in place itself, and buttons built
     * without a callback do nothing here. An index beyond the action list throws from List.get.
     */
    private fun onDialogAction(index: Int?) {
        index ?: run {
            state.value = state.value.copy().apply { dialog = null }
            return
        }
        state.value.dialog?.actions?.get(index)?.action?.invoke()
    }

    private fun onRecordsClick() {
        router.navigate(ChallengeDestination.ShowAwardCertificate(category))
    }

    /**
     * index is the quiz cell identifier, which buildQuizCells sets to the position in
     * getLoadedQuizzes().
     */
    private fun onQuizClick(index: Int) {
        val quiz = category.quizzes.getLoadedQuizzes()[index]
        router.navigate(ChallengeDestination.OpenQuiz(quiz))
    }

    /**
     * The values 0 to 3 are the identifiers assigned in the special cell builders, not list
     * positions. Changing a builder's identifier requires changing the matching branch here, and
     * unknown values are ignored.
     */
    private fun onChallengeModeClick(index: Int) {
        when (index) {
            0 -> router.navigate(ChallengeDestination.LaunchQuestionPlayer(category))
            1 -> onBookmarkClick()
            2 -> showReviewLockedDialog()
            3 -> onGameModeClick()
        }
    }

    /**
     * When the category is all cleared, the dialog offers start, score and cancel. The first two
     * callbacks navigate to the survival challenge or its ranking. Otherwise a locked dialog with
     * only OK is shown.
     */
    private fun onGameModeClick() {
        if (category.isAllCleared) {
            state.value = state.value.copy().apply {
                dialog = Dialog(
                    title = "ゲームモード",
                    message = "楽しんでいるうちに、自然と記憶に定着します。\n素早く正確に回答して、ハイスコアを目指そう！",
                    actions = listOf(
                        Dialog.Action(text = "スタート！", style = Dialog.ActionStyle.Main) { navigateToStart(this@CarouselStore) },
                        Dialog.Action(text = "スコアを確認", style = Dialog.ActionStyle.Default) { navigateToScore(this@CarouselStore) },
                        Dialog.Action(text = strings.cancel, style = Dialog.ActionStyle.Cancel),
                    ),
                )
            }
        } else {
            state.value = state.value.copy().apply {
                dialog = Dialog(
                    title = "ゲームモード（ロック中）",
                    message = "まずは全問正解を目指そう！",
                    actions = listOf(Dialog.Action(text = strings.ok, style = Dialog.ActionStyle.Cancel)),
                )
            }
        }
    }

    /**
     * This navigates using the given store's router and category. The game mode dialog passes this
     * store.
     */
    private fun navigateToStart(store: CarouselStore) {
        store.router.navigate(ChallengeDestination.OpenSurvivalChallenge(store.category))
    }

    /**
     * Like navigateToStart, but this opens the survival ranking for the store's category.
     */
    private fun navigateToScore(store: CarouselStore) {
        store.router.navigate(ChallengeDestination.OpenSurvivalRanking(store.category))
    }
}
