// Maps obfuscated names of a served library (material3 1.3.1) onto that library:
// `n2_2` is the IconKt file facade. A tint is its Long Color value, as in compiled code.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

object n2_2 {
    /** Icon(painter, contentDescription, modifier, tint), with its default mask */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun d(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        composer.invokeComposable {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (default and 4 != 0) Modifier else modifier!!,
                tint = if (default and 8 != 0) LocalContentColor.current else Color(tint.toULong()),
            )
        }
    }

    /** Icon(imageVector, contentDescription, modifier, tint), with its default mask */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun e(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        composer.invokeComposable {
            Icon(
                imageVector = imageVector,
                contentDescription = contentDescription,
                modifier = if (default and 4 != 0) Modifier else modifier!!,
                tint = if (default and 8 != 0) LocalContentColor.current else Color(tint.toULong()),
            )
        }
    }
}
