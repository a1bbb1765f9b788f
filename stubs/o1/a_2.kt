// Maps obfuscated names of a served library (androidx.core 1.13.1) onto that library:
// `o1` is androidx.core.content; `o1.a_2` is ContextCompat.
package o1

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

object a_2 {
    /** ContextCompat.getColor */
    @JvmStatic
    fun d(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

    /** ContextCompat.getDrawable */
    @JvmStatic
    fun f(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}
