package challengeresult

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The answer mark of a result row (〇, △, ✕ or time over), [no] being its drawable. */
@Composable
internal fun No(no: Int, modifier: Modifier) {
    Image(painter = painterResource(no), contentDescription = null, modifier = modifier)
}
