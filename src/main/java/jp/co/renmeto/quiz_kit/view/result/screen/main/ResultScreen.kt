package jp.co.renmeto.quiz_kit.view.result.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

/** The result screen: draws the view model's state and sends its events back to it. */
@Composable
internal fun ResultScreen(viewModel: ResultViewModel) {
    val state by viewModel.state
    ChallengeResultScreenSingletons.lambda(state, viewModel::dispatch)
}
