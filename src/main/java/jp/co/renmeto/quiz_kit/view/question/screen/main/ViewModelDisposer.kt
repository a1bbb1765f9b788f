package jp.co.renmeto.quiz_kit.view.question.screen.main

import androidx.compose.runtime.DisposableEffectResult
import store.CarouselStoreContract

// Sends Stop to the view model when the screen leaves the composition.
class ViewModelDisposer(private val viewModel: CarouselStoreContract<UIState, ScreenAction>) : DisposableEffectResult {
    /**
     * Compose calls this once, when the owning DisposableEffect leaves the composition.
     */
    override fun dispose() {
        viewModel.dispatch(ScreenAction.Stop)
    }
}
