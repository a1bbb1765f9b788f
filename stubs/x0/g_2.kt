// Maps obfuscated names of a served library (Compose ui 1.7.6) onto that library:
// `x0` is androidx.compose.ui.res; `x0.g_2` is the StringResources_androidKt file facade.
package x0

import androidx.annotation.StringRes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.res.stringResource

object g_2 {
    /** stringResource(id), read in the composer it is handed */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun a(@StringRes id: Int, composer: Composer, changed: Int): String =
        composer.invokeComposable { stringResource(id) }
}
