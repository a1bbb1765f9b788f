package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.classical

/**
 * What the classic challenge list sends its view model. The indexes are cell ids: a banner's slot
 * (CellClickEvent), a dialog action's position or null to close it (DialogResultEvent), a quiz's
 * position (QuizOpenEvent), a special cell's fixed id (QuizSelectEvent), a toolbar item's id
 * (TabClickEvent), a study content's position (TextSelectEvent).
 */
sealed class ChallengeListEvent {
    data object BackClickEvent : ChallengeListEvent()
    data class CellClickEvent(val index: Int) : ChallengeListEvent()
    data class DialogResultEvent(val index: Int?) : ChallengeListEvent()
    data object DisposeEvent : ChallengeListEvent()
    data object FooterClickEvent : ChallengeListEvent()
    data class QuizOpenEvent(val index: Int) : ChallengeListEvent()
    data class QuizSelectEvent(val index: Int) : ChallengeListEvent()
    data object ResumeEvent : ChallengeListEvent()
    data object RetryEvent : ChallengeListEvent()
    data class TabClickEvent(val index: Int) : ChallengeListEvent()
    data class TextSelectEvent(val index: Int) : ChallengeListEvent()
}
