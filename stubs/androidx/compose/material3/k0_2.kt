// Maps obfuscated names of a served library (material3 1.3.1) onto that library:
// `k0_2` is the ButtonKt file facade.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.erasedCast
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object k0_2 {
    /**
     * TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
     * interactionSource, content), with its default mask; content is a composable lambda of
     * (RowScope, Composer, Int).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun j(
        onClick: () -> Unit,
        modifier: Modifier?,
        enabled: Boolean,
        shape: Shape?,
        colors: ButtonColors?,
        elevation: ButtonElevation?,
        border: BorderStroke?,
        contentPadding: PaddingValues?,
        interactionSource: MutableInteractionSource?,
        content: Function3<*, *, *, *>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        // The caller's changed flags are dropped: TextButton runs with changed 0, so it gets none
        // of the caller's hints that arguments are unchanged or stable and must compare each one
        // itself, unlike a compiled call, which hands those flags on.
        composer.invokeComposable {
            TextButton(
                onClick = onClick,
                modifier = if (given(1)) modifier!! else Modifier,
                enabled = if (given(2)) enabled else true,
                shape = if (given(3)) shape!! else ButtonDefaults.textShape,
                colors = if (given(4)) colors!! else ButtonDefaults.textButtonColors(),
                elevation = if (given(5)) elevation else null,
                border = if (given(6)) border else null,
                contentPadding = if (given(7)) contentPadding!! else ButtonDefaults.TextButtonContentPadding,
                interactionSource = if (given(8)) interactionSource else null,
                content = erasedCast<@Composable RowScope.() -> Unit>(content),
            )
        }
    }
}
