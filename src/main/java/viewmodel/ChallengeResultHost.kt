package viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue

/** The screen store contract under the name this package's callers import. */
typealias CarouselStoreContract<S, A> = store.CarouselStoreContract<S, A>

/**
 * Reads [viewModel]'s state so that the content recomposes when it changes, and hands the content
 * that state and a function sending actions to the store. The functions of this name in lb and
 * challengeresult hand on to this one.
 */
@Composable
fun <S, A> ChallengeResultHost(
    viewModel: CarouselStoreContract<S, A>,
    content: @Composable (state: S, send: (A) -> Unit) -> Unit,
) {
    val state by viewModel.state
    content(state) { action -> viewModel.dispatch(action) }
}

/** The same host called on the store itself. */
@JvmName("challengeResultHostOnStore")
@Composable
fun <S, A> CarouselStoreContract<S, A>.ChallengeResultHost(
    content: @Composable (state: S, send: (A) -> Unit) -> Unit,
) = ChallengeResultHost(this, content)
