// Maps obfuscated names of a served library (material-icons 1.7.6) onto that library:
// `b0` is androidx.compose.material.icons.filled; `b0.c_2` is the CloseKt file facade (the icon
// beside the NG label of a flash card swiped to the left).
package b0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    /** Icons.Filled.Close */
    @JvmStatic
    fun a(icons: Icons.Filled): ImageVector = icons.Close
}
