// Maps obfuscated names of a served library (material-icons 1.7.6) onto that library:
// `b0` is androidx.compose.material.icons.filled; `b0.d_2` is the DoneKt file facade (the icon
// beside the OK label of a flash card swiped to the right).
package b0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    /** Icons.Filled.Done */
    @JvmStatic
    fun a(icons: Icons.Filled): ImageVector = icons.Done
}
