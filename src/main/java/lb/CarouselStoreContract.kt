package lb

import androidx.compose.runtime.Composable

/** The screen store contract under the name this package's callers import. */
typealias CarouselStoreContract<S, A> = store.CarouselStoreContract<S, A>

/** Hosts [viewModel]'s state for [content]; see [viewmodel.ChallengeResultHost]. */
@Composable
fun <S, A> ChallengeResultHost(
    viewModel: CarouselStoreContract<S, A>,
    content: @Composable (state: S, send: (A) -> Unit) -> Unit,
) = viewmodel.ChallengeResultHost(viewModel, content)
