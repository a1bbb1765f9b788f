package jp.co.renmeto.quiz_kit.view.result.screen.main

/** 成績画面から ResultViewModel に送られるイベント */
internal sealed class ChallengeResultEvent {
    data object Load : ChallengeResultEvent()
    data object Leave : ChallengeResultEvent()
    data object GoBack : ChallengeResultEvent()

    /** A bottom button: 0 go to top, 1 retry, 2 next. */
    data class ButtonClicked(val index: Int) : ChallengeResultEvent()

    /** A dialog button by its index in the dialog's actions; null when the dialog was cancelled. */
    data class DialogAction(val index: Int?) : ChallengeResultEvent()

    /** A top bar item. */
    data class GalleryClicked(val index: Int) : ChallengeResultEvent()
    data object OpenHome : ChallengeResultEvent()
    data object Dismiss : ChallengeResultEvent()
}
