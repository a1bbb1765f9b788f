// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library:
// `SizeKt_2` stands for the SizeKt file facade (which Kotlin source cannot name); callers import it
// as `SizeKt_2 as SizeKt`. Its members are the obfuscated names of SizeKt's functions.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object SizeKt_2 {
    /** fillMaxSize$default(modifier, fraction, mask, marker): fraction defaults to 1f */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun f(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxSize(if (mask and 1 != 0) 1f else fraction)

    /** fillMaxWidth$default(modifier, fraction, mask, marker): fraction defaults to 1f */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun h(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction)

    /** fillMaxHeight$default(modifier, fraction, mask, marker): fraction defaults to 1f */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun d(modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxHeight(if (mask and 1 != 0) 1f else fraction)

    /** height(height), a Dp as its Float value */
    @JvmStatic
    fun i(modifier: Modifier, height: Float): Modifier = modifier.height(androidx.compose.ui.unit.Dp(height))

    /** size(size), a Dp as its Float value */
    @JvmStatic
    fun t(modifier: Modifier, size: Float): Modifier = modifier.size(androidx.compose.ui.unit.Dp(size))
}
