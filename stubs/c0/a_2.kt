// Maps obfuscated names of a served library (material-icons 1.7.6) onto that library:
// `c0.a_2` is the ArrowDropDownKt file facade (the arrow of a drop-down button).
package c0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** Icons.Filled.ArrowDropDown */
    @JvmStatic
    fun a(icons: Icons.Filled): ImageVector = icons.ArrowDropDown
}
