// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library:
// `q_2` is the BoxWithConstraintsKt file facade.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.erasedCast
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object q_2 {
    /**
     * BoxWithConstraints(modifier, contentAlignment, propagateMinConstraints, content), with its
     * default mask; content is a composable lambda of (BoxWithConstraintsScope, Composer, Int).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun c(
        modifier: Modifier?,
        contentAlignment: Alignment?,
        propagateMinConstraints: Boolean,
        content: Function3<*, *, *, *>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        composer.invokeComposable {
            BoxWithConstraints(
                modifier = if (given(0)) modifier!! else Modifier,
                contentAlignment = if (given(1)) contentAlignment!! else Alignment.TopStart,
                propagateMinConstraints = if (given(2)) propagateMinConstraints else false,
                content = erasedCast<@Composable BoxWithConstraintsScope.() -> Unit>(content),
            )
        }
    }
}
