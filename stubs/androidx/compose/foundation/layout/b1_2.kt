// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library:
// `b1_2` is the PaddingKt file facade (a Dp is its Float value here, as in compiled code).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object b1_2 {
    /** padding(paddingValues) */
    @JvmStatic
    fun l(modifier: Modifier, paddingValues: PaddingValues): Modifier = modifier.padding(paddingValues)

    /** padding(all) */
    @JvmStatic
    fun n(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

    /** padding(start, top, end, bottom) with its default mask (each default is 0.dp) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun r(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int, marker: Any?): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.0f.dp() else Dp(start),
            top = if (mask and 2 != 0) 0.0f.dp() else Dp(top),
            end = if (mask and 4 != 0) 0.0f.dp() else Dp(end),
            bottom = if (mask and 8 != 0) 0.0f.dp() else Dp(bottom),
        )

    /** padding(horizontal, vertical) with its default mask (each default is 0.dp) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun p(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int, marker: Any?): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 != 0) 0.0f.dp() else Dp(horizontal),
            vertical = if (mask and 2 != 0) 0.0f.dp() else Dp(vertical),
        )

    private fun Float.dp() = Dp(this)
}
