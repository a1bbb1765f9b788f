/*
 * Immutable state for the question screen: background image, colour resource id and which
 * sub-screen to show.
 */
package jp.co.renmeto.quiz_kit.view.question.screen.main

import store.CarouselStoreContract

data class UIState(
    val backgroundImage: Int,
    val backgroundColor: Int,
    val screen: Destination
) {
    sealed class Destination {
        data class Writing(val viewModel: CarouselStoreContract<*, *>): Destination()

    }
}
