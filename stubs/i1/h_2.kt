// Maps obfuscated names of a served library (Compose ui-unit 1.7.6) onto that library:
// `i1` is androidx.compose.ui.unit; `i1.h_2` is Dp. A Dp is its Float value here, as in compiled
// code, so `g` (Dp's constructor) hands the value on as it is.
package i1

import androidx.compose.ui.unit.Dp

object h_2 {
    /** Dp(value), as its Float value */
    @JvmStatic
    fun g(value: Float): Float = Dp(value).value

    /** Dp(value) for a whole number of dp */
    @JvmStatic
    fun g(value: Int): Float = Dp(value.toFloat()).value
}
