/*
 * Events the writing question screen sends to its store: appearing, submitting typed text,
 * choosing a dialog button, disappearing.
 */
package jp.co.renmeto.quiz_kit.view.question.screen.writing

sealed class WritingQuestionAction {
    data object OnAppear : WritingQuestionAction()
    data class OnTapButton(val text: String) : WritingQuestionAction()
    data class OnTapDialog(val index: Int?) : WritingQuestionAction()
    data object OnDisappear : WritingQuestionAction()
}
