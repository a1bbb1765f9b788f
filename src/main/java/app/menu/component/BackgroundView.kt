/*
 * Draws a background from up to three stacked images. The first is static and full size. The
 * second and third scroll sideways in an endless loop, and only when animated is true.
 * FlowingImage makes the loop by shifting two copies of one image by the same animated offset.
 */
package app.menu.component

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import app.common.component.ResourceImage

@Composable
fun BackgroundView(imageResIDs: List<Int>, animated: Boolean, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxSize()) {
        // A missing entry drops that layer, an empty list leaves an empty Box, and entries past
        // index 2 are ignored.
        imageResIDs.firstOrNull()?.let { resID ->
            ResourceImage(resID, Modifier.matchParentSize())
        }
        imageResIDs.getOrNull(1)?.let { resID ->
            if (animated) {
                // The duration is milliseconds per full width of travel: this layer moves one
                // width in 100 s and the next in 20 s, five times faster.
                FlowingImage(resID, 100000)
            }
        }
        imageResIDs.getOrNull(2)?.let { resID ->
            if (animated) {
                FlowingImage(resID, 20000)
            }
        }
    }
}

// 同じ画像を横に2枚並べ、幅の分だけずらしながら繰り返し流す
@Composable
fun FlowingImage(resID: Int, duration: Int, modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "flow")
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        val offset by transition.animateFloat(
            initialValue = 0f,
            targetValue = with(LocalDensity.current) { maxWidth.toPx() },
            animationSpec = infiniteRepeatable(tween(durationMillis = duration, easing = LinearEasing), RepeatMode.Restart),
            label = "offset",
        )
        ResourceImage(
            resID,
            Modifier.height(maxHeight).width(maxWidth).graphicsLayer { translationX = offset },
        )
        // This copy starts one width to the left. With a width of 400 px and an offset of 100, the
        // copies cover -300..100 and 100..500. At an offset of 400 this copy sits where the first
        // began, so the restart to 0 shows no jump.
        ResourceImage(
            resID,
            Modifier.height(maxHeight).width(maxWidth).offset(x = -maxWidth).graphicsLayer { translationX = offset },
        )
    }
}
