// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library:
// `t1_2` is the SpacerKt file facade.
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier

object t1_2 {
    /** Spacer(modifier) */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(modifier: Modifier, composer: Composer, changed: Int) {
        composer.invokeComposable { Spacer(modifier) }
    }
}
