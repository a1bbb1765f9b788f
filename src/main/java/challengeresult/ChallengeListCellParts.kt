package challengeresult

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/** The size of the dimension resource [id]. */
@Composable
fun resolveDp(id: Int): Dp = dimensionResource(id)

/** The drawable [index] (a resource id) stretched over [modifier]'s bounds; 0 draws nothing. */
@Composable
fun ResourceImage(index: Int, modifier: Modifier) {
    if (index != 0) {
        Image(painterResource(index), null, modifier, contentScale = ContentScale.FillBounds)
    }
}

/** The result badge drawn behind a list cell: the drawable [stage], none for 0. */
@Composable
fun ChallengeResultBadge(stage: Int, modifier: Modifier) = ResourceImage(stage, modifier)
