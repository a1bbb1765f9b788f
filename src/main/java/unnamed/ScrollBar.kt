package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A vertical scroll bar at the end of a box whose content scrolls with [scrollState]: the thumb is
 * as long as the visible share of the content and sits where the visible part is. Unless
 * [alwaysVisible], it shows only while scrolling. Written in the compiled call form its caller
 * uses: scope, modifier or null, the state, the colour as its Long value, the width as its dp
 * value, whether always visible, the composer, changed flags and default flags.
 */
fun ScrollBar(
    boxScope: BoxScope,
    modifier: Modifier?,
    scrollState: ScrollState,
    color: Long,
    width: Float,
    alwaysVisible: Boolean,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val bar: @Composable () -> Unit = {
        with(boxScope) {
            Box(
                (modifier ?: Modifier)
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width(Dp(width))
                    .drawWithContent {
                        val max = scrollState.maxValue
                        if (max > 0 && max != Int.MAX_VALUE && (alwaysVisible || scrollState.isScrollInProgress)) {
                            val thumb = size.height * size.height / (size.height + max)
                            val top = (size.height - thumb) * scrollState.value / max
                            drawRect(Color(color.toULong()), Offset(0f, top), Size(size.width, thumb))
                        }
                    }
            )
        }
    }
    erased<(Composer, Int) -> Unit>(bar)(composer, 0)
}

/** A cast the compiler does not check, so a composable lambda can be run with the caller's composer. */
@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T
