/*
 * Builds and updates the UI state for a subject's category list and turns user actions into state
 * changes or navigation requests. The initial state is built once from style, feature flags, user
 * data, ad helpers and the cell factory. Later actions replace uiState.value with a copy that
 * changes only the affected fields. Navigation is never done here; each destination is passed to
 * router.setCallback. Dialogs live in the state, and a tapped dialog button is resolved against
 * the dialog currently stored there, so showing a dialog must come before handling its action.
 */
package jp.co.renmeto.quiz_kit.view.menu.categorylist.screen

import android.view.View

import androidx.compose.runtime.mutableStateOf

import config.FeatureFlags
import text.LocalizedText

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.common.Model
import jp.co.renmeto.quiz_kit.model.entity.Dialog
import jp.co.renmeto.quiz_kit.model.entity.KankenGradeType
import jp.co.renmeto.quiz_kit.model.entity.data.AdBannerModel
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import jp.co.renmeto.quiz_kit.model.feature.GalleryFeature
import jp.co.renmeto.quiz_kit.model.feature.HTMLMenuContent
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepository
import jp.co.renmeto.quiz_kit.model.study.Subject
import jp.co.renmeto.quiz_kit.model.usecase.AdUseCase
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCase
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCase

import mvi.CarouselStoreContract

/**
 * Store for the category list: uiState is the observable state and handleAction is the single
 * entry point for user and lifecycle actions.
 */
class CategoryListViewModel(
    private val subject: Subject,
    private val router: CategoryListScreen,
    private val adUseCase: AdUseCase,
    private val view: View?,
    private val features: FeatureFlags,
    private val userData: UserDataRepository,
    private val billingUseCase: BillingUseCase,
    private val deepLinkUseCase: DeepLinkUseCase,
    private val strings: StringsRepository,
    private val style: StylePropertyRepository,
    private val model: Model,
    private val cellFactory: CategoryCellFactory
) : CarouselStoreContract<CategoryListUiState, CategoryListAction> {

    /**
     * Product picked by the last Refresh. It stays null before the first Refresh or when
     * billingUseCase returns none; then no billing cell is shown and Billing actions are ignored.
     */
    private var selectedProduct: BillingProductType? = null

    /**
     * Computed once. Its positions are shared by adViews, adCells and AdBannerClick indices, so
     * null entries keep their slot to keep those indices aligned.
     */
    private val adBannerModels: List<AdBannerModel?> =
        adUseCase.createAdBannerModels(subject, ScreenType.CategoryList)

    /**
     * Loaded once; HtmlMenu action indices are positions in this list and in the cells built from
     * it.
     */
    private val htmlMenuContents: List<HTMLMenuContent> =
        model.htmlMenuContentsFor(subject.id)

    /**
     * Dimension resource used as the height of every ad banner cell.
     */
    private val containerLayoutHeight = R.dimen.qk_challenge_list_quiz_cell_container_layout_height

    /**
     * Kotlin runs property initializers in declaration order. adBannerModels and htmlMenuContents
     * are declared above this line, so createInitialState can read them; moving this line above
     * them would make it read uninitialized fields.
     */
    override val uiState = mutableStateOf(createInitialState())

    /**
     * Title and isRoot depend on router.isEmpty at construction time. billingCell starts null and
     * is filled only by Refresh.
     */
    fun createInitialState(): CategoryListUiState {
        return CategoryListUiState(
            cellSpace = style.cellSpace,
            padding = style.listPadding,
            listHeight = style.listHeight,
            column = style.categoryListColumn,
            textMargin = R.dimen.qk_padding_m,
            themeColor = R.color.colorPrimary,
            se = style.se,
            bgm = getBgmResourceId(),
            backgroundImageResIDs = style.categoryListBackground.filterNotNull(),
            title = createTitleText(),
            isRoot = router.isEmpty,
            toolBarItems = createSoundIconList(),
            toolbarMenuItems = null,
            showLikeButton = features.isLikeEnabled(),
            showShareButton = features.isKankenDeepLinkEnabled(),
            shouldAnimation = features.animationEnabled,
            shouldDeepLink = features.deepLink,
            footerView = view,
            specialCells = createSpecialCells(),
            nativeAdView = adUseCase.createNativeAdView(),
            adViews = adBannerModels.map { adUseCase.makeAdBannerViewFrom(it) },
            adCells = buildAdBannerCells(),
            billingCell = null,
            studyContentCells = createHtmlMenuCells(),
            galleryCells = createGalleryCells(),
            categoryCells = createCategoryCells()
        )
    }

    // Banners that have a spot keep their index but get no cell.
    private fun buildAdBannerCells(): List<CategoryListUiState.CategoryCellModel?> {
        // Example: models [A(spot null), B(spot set), null] become [A, null, null], then cells
        // [cell with id 0, null, null]. The id is the banner's index, so a click maps back into
        // adBannerModels.
        return adBannerModels.map { model -> if (model?.spot == null) model else null }
            .mapIndexed { index, model ->
                if (model == null) return@mapIndexed null
                CategoryListUiState.CategoryCellModel(
                    id = index,
                    background = model.background,
                    icon = model.icon,
                    arrow = model.arrow,
                    title = model.attributedTitle,
                    height = containerLayoutHeight,
                    width = R.dimen.height_zero
                )
            }
    }

    /**
     * Music resource only while sound is on; null means no BGM.
     */
    private fun getBgmResourceId(): Int? =
        if (userData.isSoundOn) R.raw.qk_study_bgm else null

    private fun createBillingCell(): CategoryListUiState.CategoryCellModel? {
        // No selected product means no billing cell.
        val product = selectedProduct ?: return null
        return CategoryListUiState.CategoryCellModel(
            background = style.billingCellBackground,
            icon = style.listBillingIcon,
            arrow = style.arrowIcon,
            title = LocalizedText.create(
                text = product.text,
                color = style.listBillingCellTextColor,
                size = R.dimen.qk_small_textSize,
                isBold = true
            ),
            height = R.dimen.qk_menu_special_cell_layout_height,
            width = R.dimen.height_zero,
            padding = style.billingCellPadding
        )
    }

    private fun createCategoryCells(): List<CategoryRowModel> =
        cellFactory.createCategoryCells()

    /**
     * The store button's action requests the store destination. Cancel carries no action, so
     * tapping it only clears the dialog. The image is null when getAppInStoreType returns null.
     */
    private fun createStoreDialog() = Dialog(
        title = deepLinkUseCase.getStoreDialogTitle(),
        message = deepLinkUseCase.getStoreDialogMessage(),
        image = deepLinkUseCase.getAppInStoreType()?.iconResId,
        description = deepLinkUseCase.getStoreDialogDescription(),
        actions = listOf(
            Dialog.Action(strings.storeDialogButton, Dialog.ActionStyle.Default) { navigateToStore() },
            Dialog.Action(strings.cancel, Dialog.ActionStyle.Cancel, null)
        )
    )

    private fun createGalleryCells(): List<CategoryListUiState.CategoryCellModel> =
        cellFactory.createGalleryCells(GalleryFeature.enabled)

    /**
     * The bookmark cell needs both bookmark flags, and the test quiz cell needs history to be both
     * enabled and available.
     */
    private fun createSpecialCells(): List<CategoryListUiState.CategoryCellModel> =
        cellFactory.createSpecialCells(
            hasAnkiCard = features.isRecordEnabled(),
            hasBookmarks = features.bookmark && features.isBookmarkEnabled(),
            hasTestQuiz = features.isHistoryEnabled() && features.isHistoryAvailable()
        )

    private fun createHtmlMenuCells(): List<CategoryListUiState.CategoryCellModel> =
        cellFactory.createHtmlCells(htmlMenuContents)

    /**
     * At the root of the router the app name is shown; deeper in, the subject name is shown.
     */
    private fun createTitleText(): LocalizedText = LocalizedText.create(
        text = if (router.isEmpty) style.appName else subject.name,
        color = R.color.qk_theme_text_color
    )

    /**
     * Always a single item with id 0, whose icon reflects the current sound setting;
     * onSoundToggleClicked reacts only to index 0.
     */
    private fun createSoundIconList(): List<CategoryListUiState.ToolbarItem> {
        val items = mutableListOf<CategoryListUiState.ToolbarItem>()
        val iconOn = R.drawable.ic_volume_up_white_24dp
        val iconOff = R.drawable.ic_volume_off_white_24dp
        items.add(CategoryListUiState.ToolbarItem(0, if (userData.isSoundOn) iconOn else iconOff))
        return items
    }

    private fun refreshScreen() {
        // The product must be read first, because createBillingCell reads selectedProduct;
        // reversing the order would show the previous product. Fields not copied here, such as
        // adCells, galleryCells and studyContentCells, keep their initial values.
        selectedProduct = billingUseCase.getProductOn(ScreenType.CategoryList, router.isEmpty)
        uiState.value = uiState.value.copy(
            categoryCells = createCategoryCells(),
            toolBarItems = createSoundIconList(),
            billingCell = createBillingCell(),
            specialCells = createSpecialCells(),
            bgm = getBgmResourceId()
        )
    }

    private fun onSoundToggleClicked(index: Int) {
        if (index != 0) return
        // With the sound settings feature enabled, the tap opens the Sound screen instead, and the
        // stored setting is left unchanged.
        if (features.isSoundSettingEnabled()) {
            router.setCallback(MenuDestination.Sound)
            return
        }
        // The flipped setting is written to userData, then the icon and BGM are rebuilt from it so
        // both agree.
        userData.isSoundOn = !userData.isSoundOn
        uiState.value = uiState.value.copy(
            toolBarItems = createSoundIconList(),
            bgm = getBgmResourceId()
        )
    }

    private fun onAdBannerClicked(index: Int) {
        // An index out of range, a null banner or a banner without an action does nothing.
        adBannerModels.getOrNull(index)?.action?.invoke()
    }

    private fun onBillingClicked() {
        // Ignored until a Refresh has selected a product.
        val product = selectedProduct ?: return
        router.setCallback(MenuDestination.Billing(product))
    }

    private fun openHtmlMenuContent(index: Int) {
        val content = htmlMenuContents.getOrNull(index) ?: return
        // Music is cleared before leaving for the HTML content; a later Refresh restores it from
        // the sound setting.
        uiState.value = uiState.value.copy(bgm = null)
        router.setCallback(MenuDestination.HTML(content))
    }

    private fun handleToolbarAction(index: Int) {
        // Index 0 opens Anki cards, 1 bookmarks and 2 the test; any other index does nothing.
        when (index) {
            0 -> router.setCallback(MenuDestination.AnkiCard)
            1 -> onBookmarkClicked()
            2 -> router.setCallback(MenuDestination.Test(subject))
        }
    }

    private fun onBookmarkClicked() {
        // With zero bookmarked questions, a dialog with a single OK button (no action) is shown
        // instead of navigating.
        if (subject.bookmarks.questionsCount > 0) {
            router.setCallback(MenuDestination.Bookmark(subject))
            return
        }
        uiState.value = uiState.value.copy(
            dialog = Dialog(
                message = strings.bookmarkError,
                actions = listOf(Dialog.Action(strings.ok, Dialog.ActionStyle.Cancel, null))
            )
        )
    }

    private fun onQuizCategoryClicked(index: Int) {
        // An out-of-range index is ignored.
        val category = subject.quizCategories.getOrNull(index) ?: return
        router.setCallback(MenuDestination.ChallengeList(category))
    }

    private fun onGalleryCategoryClicked(index: Int) {
        val category = subject.galleryQuizCategories.getOrNull(index) ?: return
        // With the deep link flag on, the chosen category is not used. The destination gets a
        // grade id and a lambda that shows the store dialog.
        if (features.isKankenDeepLinkEnabled()) {
            // Picks the grade whose description appears in the subject name.
            val galleryType = KankenGradeType.entries
                .firstOrNull { subject.name.contains(it.description) }
            // galleryType is the first matching enum entry in declaration order. It is null when
            // no grade description is found in the name, so the id passed on is null.
            router.setCallback(
                MenuDestination.Deeplink(galleryType?.id) { showStoreDialog() }
            )
            return
        }
        router.setCallback(MenuDestination.Gallery(category))
    }

    private fun showStoreDialog() {
        uiState.value = uiState.value.copy(dialog = createStoreDialog())
    }

    private fun onDialogActionClicked(actionIndex: Int?) {
        // The action runs before the dialog is cleared, because it is looked up from
        // uiState.value.dialog; clearing first would lose it. A null index just dismisses the
        // dialog.
        if (actionIndex != null) {
            uiState.value.dialog?.actions?.getOrNull(actionIndex)?.action?.invoke()
        }
        uiState.value = uiState.value.copy(dialog = null)
    }

    private fun navigateToStore() {
        router.setCallback(MenuDestination.Store)
    }

    private fun routeAfterAuth() {
        // At the root there is no screen to go back to, so the menu is requested; otherwise Back.
        router.setCallback(if (router.isEmpty) MenuDestination.Menu else MenuDestination.Back)
    }

    private fun dismissDialog() {
        uiState.value = uiState.value.copy(dialog = null)
    }

    /**
     * OnStop only clears bgm, which stops the music while the screen is not visible; Refresh or a
     * sound toggle sets it again.
     */
    override fun handleAction(action: CategoryListAction) {
        when (action) {
            is CategoryListAction.Refresh -> refreshScreen()
            is CategoryListAction.ToolbarAction -> handleToolbarAction(action.index)
            is CategoryListAction.SoundToggle -> onSoundToggleClicked(action.index)
            is CategoryListAction.AdBannerClick -> onAdBannerClicked(action.index)
            is CategoryListAction.Billing -> onBillingClicked()
            is CategoryListAction.QuizCategoryClick -> onQuizCategoryClicked(action.index)
            is CategoryListAction.GalleryCategoryClick -> onGalleryCategoryClicked(action.index)
            is CategoryListAction.HtmlMenu -> openHtmlMenuContent(action.index)
            is CategoryListAction.DialogAction -> onDialogActionClicked(action.index)
            is CategoryListAction.RouteAfterAuth -> routeAfterAuth()
            is CategoryListAction.DismissDialog -> dismissDialog()
            is CategoryListAction.OnStop -> uiState.value = uiState.value.copy(bgm = null)
        }
    }
}
