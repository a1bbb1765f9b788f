package jp.co.renmeto.quiz_kit.view.question.screen.main

/** What the question screen tells its store: it appeared, or it left. */
sealed class ScreenAction {
    data object Start : ScreenAction()
    data object Stop : ScreenAction()
}
