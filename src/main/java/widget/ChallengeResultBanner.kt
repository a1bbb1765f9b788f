package widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

/** The backdrop [image] of a banner area, stretched over [modifier]'s bounds. */
@Composable
fun ChallengeResultBanner(@DrawableRes image: Int, modifier: Modifier) {
    Image(painterResource(image), null, modifier, contentScale = ContentScale.FillBounds)
}
