// Maps obfuscated names of a served library (material-icons 1.7.6) onto that library:
// `b0` is androidx.compose.material.icons.filled; `b0.e_2` is the SettingsKt file facade (the
// gear shown instead of the back arrow on a root menu, whose button opens the gear menu).
package b0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.ui.graphics.vector.ImageVector

object e_2 {
    /** Icons.Filled.Settings */
    @JvmStatic
    fun a(icons: Icons.Filled): ImageVector = icons.Settings
}
