package challengeresult

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** A drawable ([url] is its resource id) filling the given space behind a screen. */
@Composable
fun BackgroundImage(url: Int, modifier: Modifier) {
    Image(
        painter = painterResource(url),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
