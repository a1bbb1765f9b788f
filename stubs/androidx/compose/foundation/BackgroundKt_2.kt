// Maps obfuscated names of a served library (Compose foundation 1.7.6) onto that library:
// `BackgroundKt_2` stands for the BackgroundKt file facade (which Kotlin source cannot name);
// callers import it as `BackgroundKt_2 as BackgroundKt`. A Color is its Long value here, as in
// compiled code.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object BackgroundKt_2 {
    /** background$default(modifier, color, shape, mask, marker): shape defaults to RectangleShape */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun d(modifier: Modifier, color: Long, shape: Shape?, mask: Int, marker: Any?): Modifier =
        modifier.background(Color(color.toULong()), if (mask and 2 != 0) RectangleShape else shape!!)
}
