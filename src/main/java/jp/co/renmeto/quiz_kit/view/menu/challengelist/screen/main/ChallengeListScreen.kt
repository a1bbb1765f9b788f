/*
 * Builds the challenge list screen from the view model wrapped by ChallengeResultHost, which
 * supplies the current state and a send function for events. It sends OnAppear on entering
 * composition and OnDisappear on leaving it. The layout stacks a weighted content area above an
 * optional footer. The content area shows the classic or carousel list according to the state's
 * screen type, and the footer hosts an Android view over a banner background.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel.ChallengeListCarouselScreen
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.classical.ChallengeListClassicalScreen
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main.ChallengeListScreenViewModel
import viewmodel.ChallengeResultHost
import widget.ChallengeResultBanner

@Composable
fun ChallengeListScreen(
    modifier: Modifier,
    viewModel: ChallengeListScreenViewModel,
) {
    ChallengeResultHost(
        viewModel = viewModel
    ) { state, send ->
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once per entry into composition, so recomposition does not
            // resend OnAppear.
            send(ChallengeListEvent.OnAppear)
        }
        DisposableEffect(Unit) {
            onDispose {
                send(ChallengeListEvent.OnDisappear)
            }
        }

        Surface(
            color = state.tint,
        ) {
            Column(
                modifier = Modifier
                    .safeDrawingPadding(),
            ) {
                // weight(1f) gives the list all height left over after the footer, keeping the
                // footer at the bottom.
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1f)
                ) {
                    // The modifier parameter goes to the inner list screen, not to the Surface or
                    // Column.
                    when (val screenType = state.screenType) {
                        is UIState.ScreenType.Classic ->
                            ChallengeListClassicalScreen(
                                modifier = modifier,
                                viewModel = screenType.viewModel
                            )
                        is UIState.ScreenType.Carousel ->
                            ChallengeListCarouselScreen(
                                modifier = modifier,
                                viewModel = screenType.viewModel,
                            )
                    }
                }
                when (val footerView = state.footerView) {
                    // With no footer view, the list area fills the whole height.
                    null -> {}
                    else -> Box {
                        // matchParentSize does not add to the Box's size, so the banner takes the
                        // size set by the AndroidView.
                        ChallengeResultBanner(
                            R.drawable.qk_footer_banner_background,
                            Modifier.matchParentSize(),
                        )
                        // factory runs only when the AndroidView is created, so a later footerView
                        // in the state does not replace the view already shown.
                        AndroidView(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = 10.dp),
                            factory = { footerView },
                        )
                    }
                }
            }
        }
    }
}
