package jp.co.renmeto.quiz_kit.view.question.screen.main

/** Where the question screen asks to go. */
sealed class MainScreenAction {
    data object NavigateToResult : MainScreenAction()
}
