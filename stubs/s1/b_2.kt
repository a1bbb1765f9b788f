// Maps obfuscated names of a served library (androidx.core-ktx 1.13.1) onto that library:
// `s1` is androidx.core.graphics.drawable; `s1.b_2` is the DrawableKt file facade.
package s1

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.updateBounds

object b_2 {
    /** Drawable.updateBounds(left, top, right, bottom) */
    @JvmStatic
    fun a(drawable: Drawable, left: Int, top: Int, right: Int, bottom: Int) =
        drawable.updateBounds(left, top, right, bottom)
}
