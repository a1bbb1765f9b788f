/*
 * Builds the state of the subject list screen and updates it as actions arrive through onAction.
 * The state initializer builds the first SubjectListState once from style, user data, feature
 * flags, the ad use case and the model. Each later handler replaces state.value with a changed
 * copy, so a new value is published on every change, and navigation goes out as SubjectListIntent
 * values through router.setListener. The mutable course and promotionProduct are shared between
 * handlers: the course dialog swaps course, and refresh picks promotionProduct, which
 * buildBillingCell and purchasePromotion then read. The initial store cell is therefore always
 * null until the first Refresh action.
 */
package jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen

import aa.FeatureFlags
import aa.FeatureRegistry
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import bb.LocalizedText
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.common.Model
import jp.co.renmeto.quiz_kit.model.entity.Dialog
import jp.co.renmeto.quiz_kit.model.entity.KankenGradeType
import jp.co.renmeto.quiz_kit.model.entity.data.AdBannerModel
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import jp.co.renmeto.quiz_kit.model.entity.type.StyleType
import jp.co.renmeto.quiz_kit.model.feature.GalleryFeature
import jp.co.renmeto.quiz_kit.model.feature.HTMLMenuContent
import jp.co.renmeto.quiz_kit.model.feature.QuestionSoundFeature
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.SubjectGroup
import jp.co.renmeto.quiz_kit.model.usecase.AdUseCase
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCase
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCaseImpl
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCase
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCaseImpl
import lb.CarouselStoreContract

/**
 * 科目一覧画面の ViewModel。
 */
class SubjectListViewModel(
    private var course: SubjectGroup,
    private val router: SubjectListScreen,
    private val adUseCase: AdUseCase,
    private val view: View?,
    private val features: FeatureFlags = FeatureRegistry.shared,
    private val userData: UserDataRepository = UserDataRepositoryImpl.shared,
    private val billingUseCase: BillingUseCase = BillingUseCaseImpl.shared,
    private val deepLinkUseCase: DeepLinkUseCase = DeepLinkUseCaseImpl.shared,
    private val strings: StringsRepository = StringsRepositoryImpl.shared,
    private val style: StylePropertyRepository = StylePropertyRepositoryImpl.shared,
    private val model: Model = AppServices.model(),
) : CarouselStoreContract<SubjectListState, SubjectListAction> {

    /**
     * Stays null until refresh draws one at random from the products on sale. While it is null,
     * buildBillingCell yields no cell and purchasePromotion sends nothing.
     */
    private var promotionProduct: BillingProductType? = null
    /**
     * Entries may be null. One index addresses the same banner in the carousel views, in the cell
     * items (id) and in runAdAction, so this list must not be reordered or filtered.
     */
    private val adBannerModels: List<AdBannerModel?> = adUseCase.createAdBannerModels(course, ScreenType.SubjectList)
    /**
     * Built once, for the course passed in at construction.
     */
    private val htmlMenuContents: List<HTMLMenuContent> = model.htmlMenuContentsFor(course.id)
    /**
     * Holds a dimen resource id, not a pixel size, and is used as the height of several cell
     * kinds.
     */
    private val containerLayoutHeight: Int = R.dimen.qk_challenge_list_quiz_cell_container_layout_height

    /**
     * Declared after the fields above, so they are already set when this block runs. Moved above
     * them, it would read them before they are set, and adBannerModels and htmlMenuContents would
     * be null here.
     */
    override val state: MutableState<SubjectListState> = run {
        val topColor = R.color.colorPrimary
        val se = style.se
        val bgm = if (userData.isSoundOn) R.raw.qk_study_bgm else null
        // Null background entries are dropped, so the list may be shorter than the style's list,
        // or empty.
        val backgroundResId = style.subjectListBackground.filterNotNull()
        val cellSpace = style.cellSpace
        val listPadding = style.listPadding
        val listHeight = style.listHeight
        val listColumn = style.subjectListColumn
        val rowSpace = R.dimen.qk_padding_m
        val titleItem = buildTitleCell()
        val toolBarItems = buildSoundCell()
        // The special cells carry fixed ids (0 for the math exam cell, 1 for the anki card cell),
        // so each keeps its id even when the other is absent.
        val ankiCards = buildList {
            if (features.isMathExamEnabled()) {
                add(
                    SubjectListState.CellItem(
                        id = 0,
                        backgroundImageResId = R.drawable.qk_study_subject_cell_background,
                        attributedTitle = LocalizedText.create(
                            text = "数学検定について",
                            color = R.color.qk_gallery_cell_text_color,
                            size = R.dimen.qk_small_textSize,
                            needSetHtml = true,
                        ),
                        containerLayoutHeight = containerLayoutHeight,
                    ),
                )
            }
            // The anki card cell appears only when router.isEmpty() holds, the same condition
            // later stored as isRoot.
            if (router.isEmpty() && features.isAnkiCardEnabled) {
                add(
                    SubjectListState.CellItem(
                        id = 1,
                        backgroundImageResId = R.drawable.qk_challenge_list_html_study_content_cell_background,
                        iconImageResId = R.drawable.qk_challenge_list_ankicard,
                        attributedTitle = LocalizedText.create(
                            text = strings.ankiCardMenuName,
                            color = R.color.qk_challenge_list_special_cell_text_color,
                            size = R.dimen.qk_small_textSize,
                            needSetHtml = true,
                        ),
                        containerLayoutHeight = containerLayoutHeight,
                    ),
                )
            }
        }
        val nativeAdView = adUseCase.createNativeAdView()
        // Every entry, null included, gets a carousel view, so this list keeps the same length and
        // order as adBannerModels.
        val carouselAdViewList = adBannerModels.map { adUseCase.makeAdBannerViewFrom(it) }
        // Only models without a spot become list cells; the rest turn into null, so the indexes
        // stay aligned. For example, [A(spot null), B(spot set), null] gives [A, null, null].
        val cellAdBannerModels = adBannerModels.map { if (it?.spot == null) it else null }
        val adBanners = cellAdBannerModels
            .mapIndexed { id, cellModel ->
                cellModel?.let {
                    // The id is the position in adBannerModels, the same index that AdClicked
                    // passes to runAdAction.
                    SubjectListState.CellItem(
                        id = id,
                        backgroundImageResId = cellModel.background,
                        iconImageResId = cellModel.icon,
                        arrowImageResId = cellModel.arrow,
                        attributedTitle = cellModel.attributedTitle,
                        containerLayoutHeight = containerLayoutHeight,
                        containerLayoutWidth = R.dimen.height_zero,
                    )
                }
            }
        val storeItemCell = buildBillingCell()
        // The id is the position in htmlMenuContents, the index that HtmlMenuClicked looks up
        // again.
        val htmlMenuCells = htmlMenuContents.mapIndexed { id, it ->
            SubjectListState.CellItem(
                id = id,
                backgroundImageResId = R.drawable.qk_challenge_list_html_study_content_cell_background,
                iconImageResId = R.drawable.qk_challenge_list_html_study_content,
                attributedTitle = LocalizedText.create(
                    text = it.name,
                    color = R.color.qk_challenge_list_special_cell_text_color,
                    size = R.dimen.qk_small_textSize,
                    needSetHtml = true,
                ),
                containerLayoutHeight = R.dimen.qk_menu_special_cell_layout_height,
                containerLayoutWidth = style.subjectListCellWidth,
            )
        }
        // Holds at most one cell: there is none unless the gallery feature is enabled and it
        // supplies a category for the study subject group.
        val galleryCells = listOfNotNull(
            GalleryFeature.enabled.takeIf { it }?.let { GalleryFeature.studySubjectGroupGalleryQuizCategory }?.let {
                SubjectListState.CellItem(
                    id = 0,
                    backgroundImageResId = style.galleryCellBackground,
                    attributedTitle = LocalizedText.create(
                        text = it.description,
                        color = R.color.qk_gallery_cell_text_color,
                        size = R.dimen.qk_small_textSize,
                        needSetHtml = true,
                    ),
                    containerLayoutHeight = containerLayoutHeight,
                    containerLayoutWidth = style.subjectListCellWidth,
                )
            },
        )
        val subjectCells = buildSubjectCells()
        val animation = features.animationEnabled
        // The same root check is stored as isRoot.
        val showCourseDialog = router.isEmpty()
        mutableStateOf(
            SubjectListState(
                themeColor = topColor,
                se = se,
                bgm = bgm,
                backgroundImageResIDs = backgroundResId,
                cellSpace = cellSpace,
                padding = listPadding,
                listHeight = listHeight,
                column = listColumn,
                textMargin = rowSpace,
                title = titleItem,
                toolBarItems = toolBarItems,
                dialog = null,
                shouldAnimation = animation,
                isRoot = showCourseDialog,
                footerView = view,
                specialCells = ankiCards,
                nativeAdView = nativeAdView,
                adViews = carouselAdViewList,
                adCells = adBanners,
                storeItemCell = storeItemCell,
                studyContentCells = htmlMenuCells,
                galleryCells = galleryCells,
                subjectCells = subjectCells,
            ),
        )
    }

    /**
     * Same rule as the initial bgm: the study BGM only when sound is on, otherwise null, which
     * means no music.
     */
    private fun soundBgmResId(): Int? =
        if (userData.isSoundOn) R.raw.qk_study_bgm else null

    /**
     * Lists one action per subject group, with the saved course marked by a check-mark prefix.
     * Each action saves the choice, swaps course if it differs, and rebuilds the title and subject
     * cells. onDialogActionSelected clears the dialog after the action runs.
     */
    private fun buildCourseDialog(): Dialog {
        val courses = model.subjectGroups
        val selectedCourseId = userData.course
        return Dialog(
            title = strings.selectTextbookTitle,
            message = strings.selectTextbookMessage,
            actions = buildList {
                courses.mapTo(this) { subjectGroup ->
                    Dialog.Action(
                        text = if (subjectGroup.id == selectedCourseId) "\u2714\ufe0e ${subjectGroup.name}" else subjectGroup.name,
                        style = Dialog.ActionStyle.Default,
                        action = {
                            userData.course = subjectGroup.id
                            if (subjectGroup.id != course.id) {
                                // Reassigning course is what makes buildSubjectCells and
                                // onSubjectClicked use the newly chosen group's subjects.
                                course = subjectGroup
                            }
                            state.value = state.value.copy().apply {
                                // Uses model.name, matching buildTitleCell when course selection
                                // is on. That is the only mode in which this dialog is built.
                                title = LocalizedText.create(
                                    text = model.name,
                                    color = R.color.qk_theme_text_color,
                                    needSetHtml = true,
                                )
                                subjectCells = buildSubjectCells()
                            }
                        },
                    )
                }
                // No cancel action is added until a course has been saved, so a first-time user
                // has to pick one.
                selectedCourseId?.let {
                    add(
                        Dialog.Action(
                            text = strings.cancel,
                            style = Dialog.ActionStyle.Cancel,
                            action = null,
                        ),
                    )
                }
            },
        )
    }

    /**
     * The confirm action sends OpenStore and cancel does nothing. The image is null when
     * deepLinkUseCase.appInStoreType is null.
     */
    private fun buildStoreDialog(): Dialog = Dialog(
        title = deepLinkUseCase.storeDialogTitle,
        message = deepLinkUseCase.storeDialogMessage,
        actions = listOf(
            Dialog.Action(
                text = strings.storeDialogButton,
                style = Dialog.ActionStyle.Default,
                action = { router.setListener(SubjectListIntent.OpenStore) },
            ),
            Dialog.Action(
                text = strings.cancel,
                style = Dialog.ActionStyle.Cancel,
                action = null,
            ),
        ),
        image = deepLinkUseCase.appInStoreType?.iconResId,
        description = deepLinkUseCase.storeDialogDescription,
    )

    /**
     * Returns null, hiding the store cell, whenever promotionProduct is null. The title is the
     * product's text.
     */
    private fun buildBillingCell(): SubjectListState.CellItem? =
        promotionProduct?.let { product ->
            SubjectListState.CellItem(
                backgroundImageResId = style.billingCellBackground,
                iconImageResId = style.listBillingIcon,
                arrowImageResId = style.arrowIcon,
                attributedTitle = LocalizedText.create(
                    text = product.text,
                    color = style.listBillingCellTextColor,
                    size = R.dimen.qk_small_textSize,
                    needSetHtml = true,
                ),
                containerLayoutHeight = R.dimen.qk_menu_special_cell_layout_height,
                containerLayoutWidth = R.dimen.height_zero,
                backgroundMarginResId = style.billingCellPadding,
            )
        }

    /**
     * The id is the index in course.subjects, which onSubjectClicked resolves again. With a style
     * background set, that background is used and the subject's image goes to gifResId; otherwise
     * the subject image is the background and there is no gif. The description shows cleared over
     * total, for example "3 / 10".
     */
    private fun buildSubjectCells(): List<SubjectListState.SubjectCell> {
        return course.subjects.mapIndexed { id, subject ->
            SubjectListState.SubjectCell(
                id = id,
                styleType = style.subjectListCellStyleType,
                backgroundResId = style.subjectListCellBackground ?: subject.imageResID,
                gifResId = style.subjectListCellBackground?.let { subject.imageResIDOrNull },
                attributedTitle = LocalizedText.create(
                    text = subject.modifiedName,
                    color = style.listCellTextColor,
                    size = if (subject.modifiedName.contains("\n")) {
                        // Names containing a line break get the smaller text size so both lines
                        // fit the cell.
                        R.dimen.qk_sss_textSize
                    } else {
                        R.dimen.qk_small_textSize
                    },
                    needSetHtml = true,
                ),
                attributedDescription = LocalizedText.create(
                    text = "${subject.clearedQuestionsCount} / ${subject.questionsCount}",
                    color = style.listCellTextColor,
                    size = style.listCellDescriptionSize,
                    needSetHtml = true,
                ),
                progress = SubjectListState.ProgressCell(
                    clearedQuestionsCount = subject.clearedQuestionsCount,
                    questionsCount = subject.questionsCount,
                    progressRedResId = style.subjectListBarRedID,
                    progressGrayResId = style.subjectListBarGrayID,
                ),
                animation = if (features.animationEnabled) {
                    // Animation is on only when the global flag is on and the cell style is KIDS.
                    style.subjectListCellStyleType == StyleType.MenuCellStyleType.KIDS
                } else {
                    false
                },
                containerLayoutHeight = style.subjectListCellHeight,
                containerLayoutWidth = style.subjectListCellWidth,
            )
        }
    }

    /**
     * With course selection on, the title is the model's name rather than the course's, and it
     * carries no explicit text size.
     */
    private fun buildTitleCell(): LocalizedText = LocalizedText.create(
        text = if (features.courseSelection) model.name else course.name,
        color = R.color.qk_theme_text_color,
    )

    /**
     * A single toolbar item with id 0, the index that onSoundCellClicked handles. Its icon follows
     * the current sound setting.
     */
    private fun buildSoundCell(): List<SubjectListState.ToolbarItem> =
        listOf(
            SubjectListState.ToolbarItem(
                id = 0,
                icon = when (userData.isSoundOn) {
                    true -> R.drawable.ic_volume_up_white_24dp
                    false -> R.drawable.ic_volume_off_white_24dp
                },
            ),
        )

    /**
     * Re-reads the sound setting, subject progress and promotion, and shows the course dialog when
     * course selection is on and no course has been saved yet.
     */
    private fun refresh() {
        if (billingUseCase.promotionScreen == ScreenType.SubjectList ||
            (billingUseCase.promotionScreen == ScreenType.Top && router.isEmpty())
        ) {
            // A new product is drawn only when the promotion screen is this one, or is Top while
            // at the root; otherwise the previous product is kept. An empty list yields null.
            val products = billingUseCase.onSaleProducts
            promotionProduct = products.randomOrNull()
        }
        // promotionProduct is updated before this copy so that buildBillingCell sees the new
        // product.
        state.value = state.value.copy().apply {
            bgm = soundBgmResId()
            toolBarItems = buildSoundCell()
            subjectCells = buildSubjectCells()
            storeItemCell = buildBillingCell()
            if (features.courseSelection) {
                if (userData.course == null) {
                    dialog = buildCourseDialog()
                }
                title = buildTitleCell()
            }
        }
    }

    /**
     * At the root, this sends ShowCourseDialog, with a subtitle and a callback that opens the
     * course dialog when course selection is on, or with no subtitle otherwise. Off the root, it
     * sends RequireLogin.
     */
    private fun onStart() {
        if (router.isEmpty()) {
            if (features.courseSelection) {
                val openCourseDialog: () -> Unit = {
                    state.value = state.value.copy().apply { dialog = buildCourseDialog() }
                }
                router.setListener(SubjectListIntent.ShowCourseDialog(
                    courseDialogSubtitle = Pair(strings.kanjiOrder, openCourseDialog),
                ))
            } else {
                router.setListener(SubjectListIntent.ShowCourseDialog(courseDialogSubtitle = null))
            }
        } else {
            router.setListener(SubjectListIntent.RequireLogin)
        }
    }

    /**
     * Index 0 opens settings and 1 opens help; any other index is ignored.
     */
    private fun onOptionClicked(index: Int) {
        when (index) {
            0 -> router.setListener(SubjectListIntent.OpenSettings)
            1 -> router.setListener(SubjectListIntent.OpenHelp)
        }
    }

    /**
     * The index must be within adBannerModels. A null model or a model with no action does
     * nothing.
     */
    private fun runAdAction(index: Int) {
        val model = adBannerModels[index] ?: return
        val action = model.action ?: return
        action()
    }

    private fun clearDialog() {
        state.value = state.value.copy().apply { dialog = null }
    }

    /**
     * A null index only closes the dialog. The action runs first, so the copy on the next line
     * keeps whatever state the action wrote, such as a new title and subject cells, and then drops
     * the dialog. The index must be within the dialog's actions.
     */
    private fun onDialogActionSelected(index: Int?) {
        index?.let { state.value.dialog?.actions?.get(it)?.action?.invoke() }
        state.value = state.value.copy().apply { dialog = null }
    }

    private fun onSoundCellClicked(index: Int) {
        when (index) {
            0 -> toggleSound()
        }
    }

    private fun onSubjectClicked(index: Int) {
        // An out-of-range index is ignored.
        val subject = course.subjects.getOrNull(index) ?: return
        router.setListener(SubjectListIntent.OpenSubject(subject))
    }

    /**
     * When the question sound feature is on, this opens that screen and leaves the setting alone.
     * Otherwise it flips the stored setting first, so that the bgm and the icon rebuilt next
     * reflect the new value.
     */
    private fun toggleSound() {
        if (QuestionSoundFeature.enabled()) {
            router.setListener(SubjectListIntent.OpenQuestionSound)
        } else {
            userData.isSoundOn = !userData.isSoundOn
            state.value = state.value.copy().apply {
                bgm = soundBgmResId()
                toolBarItems = buildSoundCell()
            }
        }
    }

    /**
     * Does nothing without a gallery category. With deep links on, the grade is the first
     * KankenGradeType whose description appears in the course name (null if none matches), and the
     * handler it passes shows the store dialog.
     */
    private fun onGalleryClicked() {
        GalleryFeature.studySubjectGroupGalleryQuizCategory?.let { category ->
            if (features.deepLink) {
                val gradeType = KankenGradeType.entries.firstOrNull { type ->
                    course.name.contains(type.description)
                }
                router.setListener(
                    SubjectListIntent.OpenGradeDialog(
                        trackerName = gradeType?.id,
                        affiliateHandler = {
                            state.value = state.value.copy().apply { dialog = buildStoreDialog() }
                        },
                    )
                )
            } else {
                router.setListener(SubjectListIntent.OpenGallery(category))
            }
        }
    }

    private fun onHtmlMenuClicked(index: Int) {
        val content = htmlMenuContents.getOrNull(index) ?: return
        // HTML メニューを開く前に BGM を止める
        state.value = state.value.copy().apply { bgm = null }
        router.setListener(SubjectListIntent.OpenHtmlMenu(content))
    }

    private fun purchasePromotion() {
        // Sends nothing when no promotion product has been drawn.
        router.setListener(SubjectListIntent.ShowPromotion(promotionProduct ?: return))
    }

    /**
     * Routes each action to its handler. ScreenStopped only clears the bgm; a later Refresh sets
     * it again from the sound setting.
     */
    override fun onAction(action: SubjectListAction) {
        when (action) {
            is SubjectListAction.Refresh -> refresh()
            is SubjectListAction.Start -> onStart()
            is SubjectListAction.OptionClicked -> onOptionClicked(action.index)
            is SubjectListAction.AdClicked -> runAdAction(action.index)
            is SubjectListAction.ClearDialog -> clearDialog()
            is SubjectListAction.DialogActionSelected -> onDialogActionSelected(action.index)
            is SubjectListAction.SoundCellClicked -> onSoundCellClicked(action.index)
            is SubjectListAction.SubjectClicked -> onSubjectClicked(action.index)
            is SubjectListAction.GalleryClicked -> onGalleryClicked()
            is SubjectListAction.HtmlMenuClicked -> onHtmlMenuClicked(action.index)
            is SubjectListAction.PurchasePromotion -> purchasePromotion()
            is SubjectListAction.ScreenStopped -> state.value = state.value.copy().apply { bgm = null }
        }
    }
}
