package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel

/**
 * What the carousel challenge list sends its store. The indexes are a banner's slot, a dialog
 * action's position (null closes the dialog), a nav action's id, a quiz's position, a special
 * cell's identifier and a study content's position.
 */
sealed class CarouselAction {
    data object Refresh : CarouselAction()
    data class BannerAction(val index: Int) : CarouselAction()
    data class DialogAction(val index: Int?) : CarouselAction()
    data class NavAction(val index: Int) : CarouselAction()
    data class QuizAction(val index: Int) : CarouselAction()
    data class ChallengeModeAction(val index: Int) : CarouselAction()
    data object PromotionAction : CarouselAction()
    data class StudyContentAction(val index: Int) : CarouselAction()
    data object DismissAction : CarouselAction()
    data object RecordsAction : CarouselAction()
    data object BackAction : CarouselAction()
}
