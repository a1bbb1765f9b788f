// Maps obfuscated names of a served library (Compose foundation 1.7.6) onto that library:
// `c2_2` is the ScrollKt file facade.
package androidx.compose.foundation

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier

object c2_2 {
    /** rememberScrollState(initial), with its default mask (initial defaults to 0) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun b(initial: Int, composer: Composer, changed: Int, default: Int): ScrollState =
        composer.invokeComposable { rememberScrollState(if (default and 1 != 0) 0 else initial) }

    /** verticalScroll$default(modifier, state, enabled, flingBehavior, reverseScrolling, mask, marker) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun g(
        modifier: Modifier,
        state: ScrollState,
        enabled: Boolean,
        flingBehavior: FlingBehavior?,
        reverseScrolling: Boolean,
        mask: Int,
        marker: Any?,
    ): Modifier = modifier.verticalScroll(
        state,
        enabled = if (mask and 2 != 0) true else enabled,
        flingBehavior = if (mask and 4 != 0) null else flingBehavior,
        reverseScrolling = if (mask and 8 != 0) false else reverseScrolling,
    )
}
