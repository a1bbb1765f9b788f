/*
 * Builds and holds the display state for one quiz category's challenge list, and turns screen
 * events into router navigation or state updates. At construction it fixes the two ad banners and
 * at most one promotion product, then assembles the initial UIState from private cell builders
 * that read the category, feature flags, user data and strings. handleAction is the single entry
 * point: click events either navigate through the router or write a new UIState into state, and a
 * resume event rebuilds only the sound, toolbar, award, special and quiz parts. Cell ids double as
 * the indices that come back in events, so each builder's ids must stay in step with the handler
 * that reads them. Properties initialize in declaration order, so adBanners and promotionProduct
 * must stay declared above state, whose initializer reads them.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.classical

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.ad.AdaptiveListBannerView
import jp.co.renmeto.quiz_kit.model.entity.Dialog
import jp.co.renmeto.quiz_kit.model.entity.data.AdBannerModel
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import jp.co.renmeto.quiz_kit.model.entity.type.StyleType
import jp.co.renmeto.quiz_kit.model.feature.QuestionSoundFeature
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.model.usecase.AdUseCase
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCase
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCaseImpl
import jp.co.renmeto.quiz_kit.model.usecase.QuizUseCase
import jp.co.renmeto.quiz_kit.model.usecase.QuizUseCaseImpl
import jp.co.renmeto.quiz_kit.model.usecase.StringsUseCase
import jp.co.renmeto.quiz_kit.model.usecase.StringsUseCaseImpl
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main.ChallengeDestination
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main.ChallengeListRouter
import jp.co.renmeto.quiz_kit.view.study.builder.NullStudyContentManager
import jp.co.renmeto.quiz_kit.AppServices
import aa.FeatureFlags
import aa.FeatureRegistry
import bb.LocalizedText
import lb.CarouselStoreContract

/**
 * チャレンジ一覧画面のViewModel。
 */
internal class ChallengeListViewModel(
    private val category: QuizCategory,
    private val router: ChallengeListRouter,
    private val adUseCase: AdUseCase,
    private val quizUseCase: QuizUseCase = QuizUseCaseImpl.shared,
    private val billingUseCase: BillingUseCase = BillingUseCaseImpl.shared,
    private val stringsRepository: StringsRepository = StringsRepositoryImpl.shared,
    private val stringsUseCase: StringsUseCase = StringsUseCaseImpl.shared,
    private val features: FeatureFlags = FeatureRegistry.shared,
    private val userData: UserDataRepository = UserDataRepositoryImpl.shared,
    private val styleType: StyleType = AppServices.styleType()
) : CarouselStoreContract<UIState, ChallengeListEvent> {

    // 初期化時に広告情報とセール商品を確定させる。
    private val adBanners: List<AdBannerModel?> = listOf(
        adUseCase.topAdBanner(category, ScreenType.ChallengeList),
        adUseCase.bottomAdBanner(category, ScreenType.ChallengeList)
    )
    /**
     * Picked once, at random, from the on-sale products, and only when the billing promotion
     * targets this screen; randomOrNull gives null for an empty sale list. refresh never rebuilds
     * the store cell, so the same product stays shown and is the one openBillingProduct opens.
     */
    private val promotionProduct: BillingProductType? = if (billingUseCase.promotionScreen == ScreenType.ChallengeList) {
        billingUseCase.onSaleProducts.randomOrNull()
    } else {
        null
    }

    abstract class ChallengeListTextSizes {
        companion object {
            @JvmStatic
            val smallTextSize = R.dimen.qk_ss_textSize
            @JvmStatic
            val titleTextSize = R.dimen.qk_challenge_list_title_text_size
        }
    }

    /**
     * Color resource ids shared by every cell builder below, exposed as statics in the same way as
     * the text sizes.
     */
    abstract class ChallengeListColors {
        companion object {
            @JvmStatic
            val smallTextColor = R.color.qk_theme_small_text_color
            @JvmStatic
            val smallScoreTextColor = R.color.qk_theme_small_score_text_color
            @JvmStatic
            val descriptionTextColor = R.color.qk_theme_description_text
            @JvmStatic
            val billingItemTextColor = R.color.qk_challenge_list_billing_item_cell_text_color
            @JvmStatic
            val specialTextColor = R.color.qk_challenge_list_special_cell_text_color
        }
    }

    /**
     * Gives null when the category has no award certificate, so the state's awardCell is empty and
     * the screen has nothing to draw there.
     */
    private fun awardCertificateCell(): UIState.TextCell? {
        return if (category.awardCertifiacate != null) {
            UIState.TextCell(
                background = R.drawable.qk_challenge_list_bookmarks_quiz_cell_background,
                icon = R.drawable.qk_challenge_list_award_certificate,
                title = LocalizedText.create(
                    stringsUseCase.awardCertificate(category),
                    ChallengeListColors.specialTextColor,
                    ChallengeListTextSizes.titleTextSize,
                    isBold = true
                )
            )
        } else {
            null
        }
    }

    /**
     * Keeps one slot per banner (0 top, 1 bottom) rather than dropping nulls, so a cell's id
     * equals its index in adBanners and onBannerAction finds the right banner. A banner becomes a
     * text cell only when it is present and has no spot. For example, a top banner with a spot and
     * a bottom banner without one give [null, cell with id 1].
     */
    private fun adCells(): List<UIState.TextCell?> {
        return adBanners.mapIndexed { index, banner ->
            if (banner == null) {
                null
            } else {
                if (banner.spot == null) {
                    UIState.TextCell(
                        index,
                        background = banner.background,
                        icon = banner.icon,
                        title = banner.attributedTitle
                    )
                } else {
                    null
                }
            }
        }
    }

    /**
     * A getter, so each read reflects the current sound setting; toggleSound and refresh rely on
     * this after the flag changes.
     */
    private val soundBgmResId: Int?
        get() {
            return if (userData.isSoundOn) {
                R.raw.qk_study_bgm
            } else {
                null
            }
        }

    /**
     * Uses the style's premium icon and the product's own text; only called when a promotion
     * product was chosen.
     */
    private fun billingItemCell(promotionProduct: BillingProductType): UIState.TextCell {
        return UIState.TextCell(
            background = R.drawable.qk_study_subject_cell_background,
            icon = styleType.premiumIcon,
            title = LocalizedText.create(
                promotionProduct.text,
                ChallengeListColors.billingItemTextColor,
                ChallengeListTextSizes.titleTextSize,
                isBold = true
            )
        )
    }

    /**
     * Id 1 routes to the bookmarks branch of onCellClick. It animates only when bookmarks hold at
     * least one question and animation is enabled, so an empty bookmark list stays still.
     */
    private fun bookmarksCell(): UIState.QuizCell {
        return UIState.QuizCell(
            1,
            background = R.drawable.qk_challenge_list_bookmarks_quiz_cell_background,
            icon = R.drawable.qk_challenge_list_bookmarks_quiz,
            title = LocalizedText.create(
                category.bookmarks.modifiedName,
                ChallengeListColors.specialTextColor,
                ChallengeListTextSizes.titleTextSize,
                isBold = true
            ),
            shouldAnimation = category.bookmarks.questionsCount > 0 && features.animationEnabled
        )
    }

    /**
     * Built on demand when the bookmark cell is tapped with no questions; its single OK action
     * carries no callback.
     */
    private fun bookmarkErrorDialog(): Dialog {
        return Dialog(
            message = stringsRepository.bookmarkError,
            actions = listOf(
                Dialog.Action(stringsRepository.ok, Dialog.ActionStyle.Cancel, null)
            )
        )
    }

    /**
     * Id 3 maps to the survival challenge in onCellClick.
     */
    private fun gameModeCell(): UIState.QuizCell {
        return UIState.QuizCell(
            3,
            background = R.drawable.qk_challenge_list_survival_challenge_cell_background,
            icon = R.drawable.qk_challenge_list_challenge_mode,
            title = LocalizedText.create(
                stringsRepository.gameMode,
                ChallengeListColors.specialTextColor,
                ChallengeListTextSizes.titleTextSize,
                isBold = true
            ),
            shouldAnimation = features.animationEnabled
        )
    }

    /**
     * Id 0 maps to the question player in onCellClick.
     */
    private fun playerCell(): UIState.QuizCell {
        return UIState.QuizCell(
            0,
            background = R.drawable.qk_challenge_list_bookmarks_quiz_cell_background,
            icon = R.drawable.qk_challenge_list_question_player,
            title = LocalizedText.create(
                stringsRepository.player,
                ChallengeListColors.specialTextColor,
                ChallengeListTextSizes.titleTextSize,
                isBold = true
            ),
            shouldAnimation = features.animationEnabled
        )
    }

    /**
     * Each quiz's id is its position in loadedQuizzes, which is the index openQuiz reads back from
     * a QuizOpenEvent.
     */
    private fun quizCells(): List<UIState.QuizCell> {
        return category.quizzes.loadedQuizzes.mapIndexed { index, quiz ->
            UIState.QuizCell(
                id = index,
                background = R.drawable.qk_challenge_list_quiz_cell_background,
                icon = quizUseCase.imageResID(quiz),
                title = LocalizedText.create(
                    quiz.name,
                    ChallengeListColors.descriptionTextColor,
                    ChallengeListTextSizes.titleTextSize
                ),
                description = LocalizedText.create(
                    quiz.description,
                    ChallengeListColors.smallTextColor,
                    ChallengeListTextSizes.smallTextSize
                ),
                values = buildList {
                    // A recordable quiz shows its record as label, count and count unit. With a
                    // challenge time it also gets the record time and the seconds unit, so the row
                    // holds 3 or 5 texts. A non-recordable quiz gets an empty list.
                    if (quiz.quizRecordable) {
                        add(
                            LocalizedText.create(
                                quizUseCase.mantenName(quiz),
                                ChallengeListColors.smallTextColor,
                                ChallengeListTextSizes.smallTextSize
                            )
                        )
                        add(
                            LocalizedText.create(
                                quiz.mantenCount.toString(),
                                ChallengeListColors.smallScoreTextColor,
                                ChallengeListTextSizes.smallTextSize
                            )
                        )
                        add(
                            LocalizedText.create(
                                stringsRepository.count,
                                ChallengeListColors.smallTextColor,
                                ChallengeListTextSizes.smallTextSize
                            )
                        )
                        // Timed records appear only when the category has a positive challenge
                        // time. For example, a recordable quiz with mantenCount 7 and
                        // challengeTime 30 yields the label, "7", the count unit, its record time
                        // and the seconds unit.
                        if (category.challengeTime > 0) {
                            add(
                                LocalizedText.create(
                                    quiz.recordTimeString,
                                    ChallengeListColors.smallScoreTextColor,
                                    ChallengeListTextSizes.smallTextSize
                                )
                            )
                            add(
                                LocalizedText.create(
                                    stringsRepository.seconds,
                                    ChallengeListColors.smallTextColor,
                                    ChallengeListTextSizes.smallTextSize
                                )
                            )
                        }
                    }
                },
                shouldAnimation = features.animationEnabled,
                isDescriptionInCenter = features.descriptionIsInCenter
            )
        }
    }

    /**
     * Id 4 maps to the survival ranking in onCellClick.
     */
    private fun rankingCell(): UIState.QuizCell {
        return UIState.QuizCell(
            4,
            background = R.drawable.qk_challenge_list_survival_ranking_cell_background,
            icon = R.drawable.qk_challenge_list_challenge_mode_ranking,
            title = LocalizedText.create(
                stringsRepository.ranking,
                ChallengeListColors.specialTextColor,
                ChallengeListTextSizes.titleTextSize,
                isBold = true
            ),
            shouldAnimation = features.animationEnabled
        )
    }

    /**
     * Cells are added in a fixed order (player, bookmarks, test quiz, game mode, ranking), each
     * gated by its feature flag and a category condition. Game mode and ranking share one
     * condition, so they appear together or not at all.
     */
    private fun specialCells(): List<UIState.QuizCell> {
        return buildList {
            if (features.player && !category.isDaimon) {
                add(playerCell())
            }

            if (features.bookmark && category.isBookmarksEnabled) {
                add(bookmarksCell())
            }

            if (features.testQuiz && category.isSpecialQuizEnabled) {
                add(testQuizCell())
            }

            if (features.survival && category.isSpecialQuizEnabled) {
                add(gameModeCell())
            }

            if (features.survival && category.isSpecialQuizEnabled) {
                add(rankingCell())
            }
        }
    }

    /**
     * mapIndexedNotNull keeps the index from the full studyContentManagers list, so skipping a
     * NullStudyContentManager leaves a gap in ids, and openStudyContent still indexes the same
     * list correctly.
     */
    private fun studyContentCells(): List<UIState.TextCell> {
        return category.studyContentManagers.mapIndexedNotNull { index, contentManager ->
            if (contentManager is NullStudyContentManager) {
                null
            } else {
                UIState.TextCell(
                    index,
                    background = R.drawable.qk_challenge_list_html_study_content_cell_background,
                    icon = contentManager.imageResId,
                    title = LocalizedText.create(
                        contentManager.name,
                        ChallengeListColors.specialTextColor,
                        ChallengeListTextSizes.titleTextSize,
                        isBold = true
                    ),
                    height = R.dimen.qk_challenge_list_quiz_cell_layout_height
                )
            }
        }
    }

    /**
     * Id 2 maps to the special quiz in onCellClick. All its texts use the special color, unlike
     * ordinary quiz cells.
     */
    private fun testQuizCell(): UIState.QuizCell {
        return UIState.QuizCell(
            2,
            background = R.drawable.qk_challenge_list_test_quiz_cell_background,
            icon = R.drawable.qk_challenge_list_test_quiz,
            title = LocalizedText.create(
                category.quizzes.specialQuiz.name,
                ChallengeListColors.specialTextColor,
                ChallengeListTextSizes.titleTextSize,
                isBold = true
            ),
            description = LocalizedText.create(
                category.quizzes.specialQuiz.description,
                ChallengeListColors.specialTextColor,
                ChallengeListTextSizes.smallTextSize
            ),
            values = if (!features.testQuizHasSubject && category.quizzes.specialQuiz.quizRecordable) {
                // Same 3-or-5 text record layout as quizCells; when the test quiz has a subject or
                // is not recordable, values is null rather than an empty list.
                buildList {
                    category.quizzes.specialQuiz.let { quiz ->
                        add(
                            LocalizedText.create(
                                quizUseCase.mantenName(quiz),
                                ChallengeListColors.specialTextColor,
                                ChallengeListTextSizes.smallTextSize
                            )
                        )
                        add(
                            LocalizedText.create(
                                quiz.mantenCount.toString(),
                                ChallengeListColors.specialTextColor,
                                ChallengeListTextSizes.smallTextSize
                            )
                        )
                        add(
                            LocalizedText.create(
                                stringsRepository.count,
                                ChallengeListColors.specialTextColor,
                                ChallengeListTextSizes.smallTextSize
                            )
                        )

                        if (category.challengeTime > 0) {
                            add(
                                LocalizedText.create(
                                    quiz.recordTimeString,
                                    ChallengeListColors.specialTextColor,
                                    ChallengeListTextSizes.smallTextSize
                                )
                            )
                            add(
                                LocalizedText.create(
                                    stringsRepository.seconds,
                                    ChallengeListColors.specialTextColor,
                                    ChallengeListTextSizes.smallTextSize
                                )
                            )
                        }
                    }
                }
            } else {
                null
            },
            shouldAnimation = features.animationEnabled
        )
    }

    /**
     * Always one item. When the category has a certificate and the flag puts it on the nav bar,
     * the certificate button (id 1) takes the place of the sound button (id 0), which then can't
     * be reached from the toolbar. The sound icon follows the flag at build time.
     */
    private fun navBarButtonItems(): List<UIState.ToolbarItem> {
        return listOf(
            if (category.awardCertifiacate != null && features.awardCertificateOnNavBar) {
                UIState.ToolbarItem(
                    1,
                    R.drawable.qk_icon_award_certificate
                )
            } else {
                UIState.ToolbarItem(
                    0,
                    if (userData.isSoundOn) {
                        R.drawable.ic_volume_up_white_24dp
                    } else {
                        R.drawable.ic_volume_off_white_24dp
                    }
                )
            }
        )
    }

    /**
     * When sound is toggled in place, the flag is flipped first so the soundBgmResId read and the
     * rebuilt toolbar icon both see the new value.
     */
    private fun toggleSound() {
        // QuestionSoundFeatureが有効ならサウンド画面へ遷移し、無効ならその場でサウンドを切り替える。
        if (QuestionSoundFeature.enabled()) {
            router.navigate(ChallengeDestination.OpenSettings)
        } else {
            userData.isSoundOn = !userData.isSoundOn
            // copy gives a new UIState with the recomputed bgm; the toolbar is set on that copy
            // before it is assigned, so the assignment publishes both changes at once.
            state.value = state.value.copy(bgm = soundBgmResId).also { nextState ->
                nextState.toolBarItems = navBarButtonItems()
            }
        }
    }

    /** 画面状態を初期化し、必要となる表示データを取得。 */
    override val state: MutableState<UIState> = mutableStateOf(
        UIState(
            themeColor = R.color.colorPrimary,
            se = if (features.animationEnabled) {
                // With animation enabled the bounce sound is used; otherwise the style supplies
                // the selection sound.
                R.raw.animation_bounce
            } else {
                styleType.style.selectQuizResID()
            },
            bgm = soundBgmResId,
            background = R.drawable.qk_list_background,
            padding = R.dimen.qk_challenge_list_quiz_cell_layout_margin,
            cellSpace = R.dimen.qk_challenge_list_quiz_cell_layout_margin,
            textMargin = R.dimen.qk_padding_m,
            title = category.name,
            toolBarItems = navBarButtonItems(),
            awardCell = awardCertificateCell(),
            specialCells = specialCells(),
            adViews = adBanners.map { banner ->
                if (banner == null) {
                    null
                } else {
                    // Unlike adCells, every non-null banner gets a view here whatever its spot,
                    // with the same two slots.
                    AdaptiveListBannerView.from(adUseCase.activity, banner)
                }
            },
            adCells = adCells(),
            storeItemCell = if (promotionProduct == null) null else billingItemCell(promotionProduct),
            studyContentCells = studyContentCells(),
            quizCells = quizCells(),
            dialog = null,
            shouldAnimation = features.animationEnabled
        )
    )

    /**
     * 画面からのイベントを処理する。
     */
    override fun handleAction(action: ChallengeListEvent) {
        // Each event maps to one private handler; handlers that change the screen do so only by
        // writing a new value into state.
        when (action) {
            is ChallengeListEvent.BackClickEvent -> navigateBack()
            is ChallengeListEvent.CellClickEvent -> onBannerAction(action.index)
            is ChallengeListEvent.DialogResultEvent -> onDialogAction(action.index)
            is ChallengeListEvent.DisposeEvent -> stopBgm()
            is ChallengeListEvent.FooterClickEvent -> navigateToCategory()
            is ChallengeListEvent.QuizOpenEvent -> openQuiz(action.index)
            is ChallengeListEvent.QuizSelectEvent -> onCellClick(action.index)
            is ChallengeListEvent.ResumeEvent -> refresh()
            is ChallengeListEvent.RetryEvent -> openBillingProduct()
            is ChallengeListEvent.TabClickEvent -> onNavBarAction(action.index)
            is ChallengeListEvent.TextSelectEvent -> openStudyContent(action.index)
        }
    }

    /**
     * Called on resume, it recomputes the parts that can change while away: sound, toolbar, award,
     * special cells and quiz records. Ads, store cell and study content keep their
     * construction-time values. The changes go onto a copy, so the previous state value is left as
     * it was until the assignment.
     */
    private fun refresh() {
        state.value = state.value.copy().also { nextState ->
            nextState.bgm = soundBgmResId
            nextState.toolBarItems = navBarButtonItems()
            nextState.awardCell = awardCertificateCell()
            nextState.specialCells = specialCells()
            nextState.quizCells = quizCells()
        }
    }

    private fun navigateBack() {
        router.navigate(ChallengeDestination.OnBackPressed)
    }

    /**
     * Dropping bgm on dispose stops the music; refresh restores it from the sound setting on the
     * next resume.
     */
    private fun stopBgm() {
        state.value = state.value.copy(bgm = null)
    }

    /**
     * The index must be 0 or 1, the positions in adBanners; an absent banner or one without an
     * action does nothing.
     */
    private fun onBannerAction(index: Int) {
        adBanners[index]?.action?.invoke()
    }

    /**
     * Does nothing when no promotion product was chosen at construction.
     */
    private fun openBillingProduct() {
        promotionProduct?.let { product ->
            router.navigate(ChallengeDestination.ShowBillingProductDialog(product))
        }
    }

    /**
     * The index is the special cell id set by its builder, not its position in the list, so cells
     * hidden by flags don't shift the mapping. Unknown ids are ignored.
     */
    private fun onCellClick(index: Int) {
        when (index) {
            0 -> router.navigate(ChallengeDestination.LaunchQuestionPlayer(category))
            // With no bookmarked questions, no navigation happens; the error dialog is placed in
            // state for the screen to show.
            1 -> {
                if (category.bookmarks.questionsCount > 0) {
                    router.navigate(ChallengeDestination.StartQuizChallengeDelayed(category))
                } else {
                    state.value = state.value.copy().also { nextState ->
                        nextState.dialog = bookmarkErrorDialog()
                    }
                }
            }

            2 -> router.navigate(ChallengeDestination.OpenSpecialQuiz(category))
            3 -> router.navigate(ChallengeDestination.OpenSurvivalChallenge(category))
            4 -> router.navigate(ChallengeDestination.OpenSurvivalRanking(category))
        }
    }

    /**
     * A footer click opens the award certificate for this category, the same destination as
     * toolbar item 1.
     */
    private fun navigateToCategory() {
        router.navigate(ChallengeDestination.ShowAwardCertificate(category))
    }

    /**
     * Ids match those set in navBarButtonItems: 0 sound, 1 award certificate.
     */
    private fun onNavBarAction(index: Int) {
        when (index) {
            0 -> toggleSound()
            1 -> router.navigate(ChallengeDestination.ShowAwardCertificate(category))
        }
    }

    /**
     * Running an action does not clear the dialog; it goes away only when a null index arrives.
     * For the bookmark error dialog, index 0 finds a null callback and nothing runs.
     */
    private fun onDialogAction(index: Int?) {
        // index が null のときはダイアログを閉じ、それ以外は選ばれたアクションを実行する。
        if (index == null) {
            state.value = state.value.copy().also { nextState ->
                nextState.dialog = null
            }
        } else {
            state.value.dialog?.actions?.get(index)?.action?.invoke()
        }
    }

    /**
     * The index must be a valid position in loadedQuizzes, which is the id quizCells gave the
     * cell.
     */
    private fun openQuiz(index: Int) {
        val quiz = category.quizzes.loadedQuizzes[index]
        router.navigate(ChallengeDestination.OpenQuiz(quiz))
    }

    /**
     * The index is the original position in studyContentManagers, kept by studyContentCells.
     */
    private fun openStudyContent(index: Int) {
        val contentManager = category.studyContentManagers[index]
        // The background music is cleared before leaving for study content; refresh brings it back
        // on resume if sound is on.
        state.value = state.value.copy(bgm = null)
        router.navigate(ChallengeDestination.OpenStudyContent(contentManager, category))
    }
}
