package jp.co.renmeto.quiz_kit.view.menu.categorylist.screen

/** What the category list screen sends its view model: taps by cell id, and screen events. */
sealed class CategoryListAction {
    /** The screen shows again: rebuild what may have changed. */
    data object Refresh : CategoryListAction()

    /** The screen is left: the background music stops until the next [Refresh]. */
    data object OnStop : CategoryListAction()

    /** A special cell: 0 flash cards, 1 bookmarks, 2 test quiz. */
    data class ToolbarAction(val index: Int) : CategoryListAction()

    data class SoundToggle(val index: Int) : CategoryListAction()

    data class AdBannerClick(val index: Int) : CategoryListAction()

    data object Billing : CategoryListAction()

    data class QuizCategoryClick(val index: Int) : CategoryListAction()

    data class GalleryCategoryClick(val index: Int) : CategoryListAction()

    data class HtmlMenu(val index: Int) : CategoryListAction()

    /** A dialog button, by its position in the dialog's actions. */
    data class DialogAction(val index: Int?) : CategoryListAction()

    /** The back (or, at the root, menu) button of the app bar. */
    data object RouteAfterAuth : CategoryListAction()

    data object DismissDialog : CategoryListAction()
}
