// Maps obfuscated names of a served library (Compose ui 1.7.6) onto that library:
// `x0` is androidx.compose.ui.res; `x0.d_2` is the PainterResources_androidKt file facade.
package x0

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

object d_2 {
    /** painterResource(id), read in the composer it is handed */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun c(@DrawableRes id: Int, composer: Composer, changed: Int): Painter =
        composer.invokeComposable { painterResource(id) }
}
