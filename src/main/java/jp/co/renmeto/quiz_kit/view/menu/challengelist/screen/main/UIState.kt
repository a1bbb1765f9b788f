/*
 * Holds which challenge list variant to show, together with the tint and the optional footer view.
 * Each `ScreenType` case wraps a store that follows `CarouselStoreContract`, typed with that
 * variant's own state and event types.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main

import android.view.View
import androidx.compose.ui.graphics.Color
import store.CarouselStoreContract
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel.CarouselAction
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel.ChallengeResultEvent
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.classical.ChallengeListEvent as ClassicalEvent
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.classical.UIState as ClassicalState

data class UIState(
    val screenType: ScreenType,
    val tint: Color,
    val footerView: View?
) {
    /**
     * Has exactly two subclasses, so a `when` over a `ScreenType` is exhaustive once it covers
     * `Carousel` and `Classic`.
     */
    sealed class ScreenType {
        data class Carousel(val viewModel: CarouselStoreContract<ChallengeResultEvent, CarouselAction>) : ScreenType()
        data class Classic(val viewModel: CarouselStoreContract<ClassicalState, ClassicalEvent>) : ScreenType()
    }
}
