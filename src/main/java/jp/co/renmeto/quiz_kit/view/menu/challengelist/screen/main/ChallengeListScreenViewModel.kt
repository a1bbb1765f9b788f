/*
 * Builds the challenge list screen's state once, when the object is constructed, and picks which
 * screen variant to host. The menu UI setting is read from remote config if the `remoteConfig`
 * feature flag is on, and from the local `menuUIVersion` flag if it is off. The chosen store gets
 * the same category, router and ad use case in either case. The store is wrapped with a gray tint
 * and the footer view in a Compose `MutableState`. `dispatch` accepts appear and disappear events
 * but changes nothing.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import featureflags.FeatureFlags
import featureflags.FeatureRegistry
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.model.usecase.AdUseCase
import jp.co.renmeto.quiz_kit.model.usecase.RemoteConfigUseCase
import jp.co.renmeto.quiz_kit.model.usecase.RemoteConfigUseCaseImpl
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel.CarouselStore
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.classical.ChallengeListViewModel
import store.CarouselStoreContract

class ChallengeListScreenViewModel (
    private val category: QuizCategory,
    private val view: View?,
    private val router: ChallengeListRouter,
    private val adUseCase: AdUseCase,
    private val features: FeatureFlags = FeatureRegistry.shared,
    private val remoteConfig: RemoteConfigUseCase = RemoteConfigUseCaseImpl.shared
): CarouselStoreContract<UIState, ChallengeListEvent> {
    /**
     * Runs once during construction, so the screen variant is fixed for the life of this object
     * and later flag changes do not switch it.
     */
    override val state: MutableState<UIState> = run {
        // Example: with `remoteConfig` false and `menuUIVersion` 2, the carousel is chosen and the
        // remote value is never read.
        val menuUIConfig = if (features.remoteConfig) remoteConfig.menuUIConfig else features.menuUIVersion

        // 2 selects the carousel screen, every other value the classic one
        val screenType = when (menuUIConfig) {
            2 -> {
                UIState.ScreenType.Carousel(CarouselStore(category, router, adUseCase))
            }
            else -> {
                UIState.ScreenType.Classic(ChallengeListViewModel(category, router, adUseCase))
            }
        }

        mutableStateOf(
            UIState(
                screenType = screenType,
                tint = Color.Gray,
                footerView = view
            )
        )
    }

    /**
     * Both events are handled with empty branches, so this class never reassigns `state` after
     * construction.
     */
    override fun dispatch(action: ChallengeListEvent) {
        when (action) {
            is ChallengeListEvent.OnAppear -> { }
            is ChallengeListEvent.OnDisappear -> { }
        }
    }
}
