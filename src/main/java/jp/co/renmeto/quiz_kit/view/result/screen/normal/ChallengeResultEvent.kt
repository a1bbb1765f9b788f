package jp.co.renmeto.quiz_kit.view.result.screen.normal

/** 問題ごとの成績一覧から NormalResultViewModel に送られるイベント */
sealed class ChallengeResultEvent {
    data object OnAppear : ChallengeResultEvent()
    data object OnDisappear : ChallengeResultEvent()

    /** The cell at [index] was tapped: open its question. */
    data class OpenQuestion(val index: Int) : ChallengeResultEvent()

    /** The bookmark icon of the cell at [index] was tapped. */
    data class ToggleBookmark(val index: Int) : ChallengeResultEvent()

    /** A dialog button by its index in the dialog's actions; null when the dialog was cancelled. */
    data class DialogAction(val index: Int?) : ChallengeResultEvent()
}
