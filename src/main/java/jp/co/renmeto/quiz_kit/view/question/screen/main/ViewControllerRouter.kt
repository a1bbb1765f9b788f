/*
 * Turns navigation requests from the question screens into calls on the hosting QuestionActivity,
 * so a result request makes the activity show its result.
 */
package jp.co.renmeto.quiz_kit.view.question.screen.main

import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity

class ViewControllerRouter(
    private val viewController: QuestionActivity,
) : ScreenRouter {

    override fun onNavigate(destination: MainScreenAction) {

        when (destination) {
            is MainScreenAction.NavigateToResult -> navigateToResult()
        }
    }

    private fun navigateToResult() {
        viewController.showResult()
    }
}
