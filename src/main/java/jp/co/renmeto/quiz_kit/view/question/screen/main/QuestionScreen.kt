/*
 * Draws the question screen from a store's UI state. A full-size box is painted with the state's
 * background colour and image, and the current destination's sub-screen sits in a column on top.
 * The store gets Start once on entering composition and Stop on leaving it, through
 * ViewModelDisposer.
 */
package jp.co.renmeto.quiz_kit.view.question.screen.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import images.BackgroundImage
import jp.co.renmeto.quiz_kit.view.question.screen.writing.WritingQuestionScreen
import jp.co.renmeto.quiz_kit.view.question.screen.writing.WritingQuestionViewModel
import store.CarouselStoreContract

@Composable
fun QuestionScreen(
    modifier: Modifier,
    viewModel: CarouselStoreContract<UIState, ScreenAction>
) {

    // Keyed on Unit, so Start is sent once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.dispatch(ScreenAction.Start)
    }

    DisposableEffect(Unit) {
        ViewModelDisposer(viewModel)
    }

    // Reading uiState through the delegate makes this composable recompose whenever the store
    // replaces the state.
    val state by viewModel.uiState

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(state.backgroundColor))
    ) {
        BackgroundImage(
            state.backgroundImage,
            Modifier
                .fillMaxSize()
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {

            when (val screen = state.screen) {
                is UIState.Destination.Writing ->
                    WritingQuestionScreen(
                        Modifier,
                        viewModel = screen.viewModel as WritingQuestionViewModel
                    )
            }
        }
    }
}
