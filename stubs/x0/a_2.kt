// Maps obfuscated names of a served library (Compose ui 1.7.6) onto that library:
// `x0` is androidx.compose.ui.res; `x0.a_2` is the ColorResources_androidKt file facade.
// A Color is its Long value here, as in compiled code.
package x0

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.colorResource

object a_2 {
    /** colorResource(id), read in the composer it is handed */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(@ColorRes id: Int, composer: Composer, changed: Int): Long =
        composer.invokeComposable { colorResource(id) }.value.toLong()
}
