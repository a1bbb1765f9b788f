// Maps obfuscated names of a served library (material3 1.3.1) onto that library:
// `j2_2` is the IconButtonKt file facade.
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.erasedCast
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier

object j2_2 {
    /**
     * IconButton(onClick, modifier, enabled, colors, interactionSource, shape, content), with its
     * default mask. The shape slot (a later material3's) is not in 1.3.1 and is not used.
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun c(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        colors: IconButtonColors?,
        interactionSource: MutableInteractionSource?,
        shape: Any?,
        content: Function2<Composer, Int, *>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        composer.invokeComposable {
            IconButton(
                onClick = onClick,
                modifier = if (given(1)) modifier!! else Modifier,
                enabled = if (given(2)) enabled else true,
                colors = if (given(3)) colors!! else IconButtonDefaults.iconButtonColors(),
                interactionSource = if (given(4)) interactionSource else null,
                content = erasedCast<@Composable () -> Unit>(content),
            )
        }
    }
}
