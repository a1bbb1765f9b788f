// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library:
// `w_2` is ColumnScope (its members under their obfuscated names; `w_2.b` is the static
// weight$default). `x_2.a` (ColumnScopeInstance) is the w_2 instance.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

interface w_2 : ColumnScope {
    /** align(alignment) */
    fun c(modifier: Modifier, alignment: Alignment.Horizontal): Modifier = modifier.align(alignment)

    companion object {
        /** weight$default(scope, modifier, weight, fill, mask, marker): fill defaults to true */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun b(scope: ColumnScope, modifier: Modifier, weight: Float, fill: Boolean, mask: Int, marker: Any?): Modifier =
            with(scope) { modifier.weight(weight, if (mask and 2 != 0) true else fill) }
    }
}
