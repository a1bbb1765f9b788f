/*
 * Draws one tappable tile as three layers inside a Box: a stretched background drawable, a
 * centered column with the icon and an optional caption, and an optional corner badge on top. It
 * holds no state. The caller picks every drawable and handles the tap.
 */
package challengeresult

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * One button of the result screen's bottom row: the [badgeColor] drawable behind, the [imageName]
 * icon with its optional [text] under it, and the optional [badge] image at the top end. A tap
 * anywhere on it calls [selectEvent].
 */
@Composable
fun ResultCell(
    modifier: Modifier,
    imageName: Int,
    text: String?,
    textColor: Color?,
    badge: Int?,
    badgeColor: Int,
    selectEvent: () -> Unit,
) {
    // The clickable sits on the outer Box. Taps on the background, icon, caption or badge
    // therefore all reach selectEvent.
    Box(modifier = modifier.clickable { selectEvent() }) {
        // Drawn first, so it lies beneath everything else. FillBounds stretches it to the tile
        // without keeping its aspect ratio.
        Image(
            painter = painterResource(badgeColor),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Column(
            modifier = Modifier.fillMaxSize().padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // weight(1f) gives the icon whatever height the caption leaves. A cell without text
            // therefore shows a taller icon.
            Image(
                painter = painterResource(imageName),
                contentDescription = null,
                modifier = Modifier.weight(1f),
            )
            if (text != null) {
                // A null textColor falls back to Color.Unspecified, so Text takes its color from
                // the surrounding style.
                Text(text = text, color = textColor ?: Color.Unspecified)
            }
        }
        if (badge != null) {
            // Declared last, so it is drawn above the icon and caption. It is pinned as a 12 dp
            // square in the top-end corner.
            Image(
                painter = painterResource(badge),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).size(12.dp),
            )
        }
    }
}
