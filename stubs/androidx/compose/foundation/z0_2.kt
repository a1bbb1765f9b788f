// Maps obfuscated names of a served library (Compose foundation 1.7.6) onto that library:
// `z0_2` is the ImageKt file facade.
package androidx.compose.foundation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

object z0_2 {
    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter), with its default mask */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun c(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        alignment: Alignment?,
        contentScale: ContentScale?,
        alpha: Float,
        colorFilter: ColorFilter?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        // The changed flags are dropped and Image gets 0, unlike the library's Image, which uses
        // the flags it is handed.
        composer.invokeComposable {
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (given(2)) modifier!! else Modifier,
                alignment = if (given(3)) alignment!! else Alignment.Center,
                contentScale = if (given(4)) contentScale!! else ContentScale.Fit,
                alpha = if (given(5)) alpha else DefaultAlpha,
                colorFilter = if (given(6)) colorFilter else null,
            )
        }
    }
}
