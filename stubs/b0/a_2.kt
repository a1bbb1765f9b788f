// Maps obfuscated names of a served library (material-icons 1.7.6) onto that library:
// `b0` is androidx.compose.material.icons.filled; `b0.a_2` is the ArrowBackKt file facade.
package b0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** Icons.Filled.ArrowBack */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun a(icons: Icons.Filled): ImageVector = icons.ArrowBack
}
