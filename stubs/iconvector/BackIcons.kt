// Decompiled-code names of the app bar's navigation icons of the category list's screen frame:
// back, and at the app's first screen the gear; the same icons as b0.a_2 and b0.e_2.
package iconvector

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.vector.ImageVector

object BackIcon {
    fun vector(icons: Icons.Filled): ImageVector = b0.a_2.a(icons)
}

object AlternateBackIcon {
    fun vector(icons: Icons.Filled): ImageVector = b0.e_2.a(icons)
}
