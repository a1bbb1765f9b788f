// Decompiled-code names of Compose ui's resource readers (colorResource, painterResource) in
// compiled form, as the category list's screen frame calls them; they hand on to the mappings
// of the obfuscated names in x0.
package resource

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

object ColorResources {
    /** colorResource(id) as a Color's Long value */
    fun color(@ColorRes id: Int, composer: Composer, changed: Int): Long = x0.a_2.a(id, composer, changed)
}

object PainterResources {
    /** painterResource(id) */
    fun painter(@DrawableRes id: Int, composer: Composer, changed: Int): Painter = x0.d_2.c(id, composer, changed)
}
