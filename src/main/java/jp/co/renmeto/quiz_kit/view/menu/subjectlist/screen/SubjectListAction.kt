package jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen

/** What the subject list screen sends its view model: taps by cell id, and screen events. */
sealed class SubjectListAction {
    /** The screen shows again: rebuild what may have changed. */
    data object Refresh : SubjectListAction()

    /** The screen is left: the background music stops until the next [Refresh]. */
    data object ScreenStopped : SubjectListAction()

    /** The app bar's navigation button: the options at the root, back elsewhere. */
    data object Start : SubjectListAction()

    data class OptionClicked(val index: Int) : SubjectListAction()

    data class AdClicked(val index: Int) : SubjectListAction()

    data object ClearDialog : SubjectListAction()

    /** A dialog button, by its position in the dialog's actions. */
    data class DialogActionSelected(val index: Int?) : SubjectListAction()

    data class SoundCellClicked(val index: Int) : SubjectListAction()

    data class SubjectClicked(val index: Int) : SubjectListAction()

    data object GalleryClicked : SubjectListAction()

    data class HtmlMenuClicked(val index: Int) : SubjectListAction()

    data object PurchasePromotion : SubjectListAction()
}
