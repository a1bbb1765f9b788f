// Decompiled-code name of material-icons' Icons, as the category list's screen frame calls it
// (IconSets.INSTANCE.filled() is Icons.Filled).
package icon

import androidx.compose.material.icons.Icons

class IconSets private constructor() {
    fun filled(): Icons.Filled = Icons.Filled

    companion object {
        val INSTANCE = IconSets()
    }
}
