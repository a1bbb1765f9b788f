package jp.co.renmeto.quiz_kit.view.question.screen.main

/** Takes the question screen's navigation requests to the screen that hosts it. */
interface ScreenRouter {
    fun onNavigate(destination: MainScreenAction)
}
