package common

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import store.CarouselStoreContract

/** Hosts [viewModel]'s state for [content]; see [viewmodel.ChallengeResultHost]. */
@Composable
fun <S, A> ViewModelScreen(
    viewModel: CarouselStoreContract<S, A>,
    content: @Composable (state: S, send: (A) -> Unit) -> Unit,
) = viewmodel.ChallengeResultHost(viewModel, content)

/** The size of the dimension resource [id]. */
@Composable
fun dimenDp(@DimenRes id: Int): Dp = dimensionResource(id)

/** The same size under the subject list's name. */
@Composable
fun scaledDp(@DimenRes id: Int): Dp = dimenDp(id)
