// Maps obfuscated names of a served library (material3 1.3.1) onto that library:
// `material3.k_2` is the AndroidAlertDialog_androidKt file facade. Colors are their Long values
// here, as in compiled code.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.erasedCast
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.DialogProperties

object k_2 {
    /**
     * AlertDialog(onDismissRequest, confirmButton, modifier, dismissButton, icon, title, text,
     * shape, containerColor, iconContentColor, titleContentColor, textContentColor, tonalElevation,
     * properties), with its default mask; the slots are composable lambdas of (Composer, Int).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun b(
        onDismissRequest: () -> Unit,
        confirmButton: Function2<*, *, *>,
        modifier: Modifier?,
        dismissButton: Function2<*, *, *>?,
        icon: Function2<*, *, *>?,
        title: Function2<*, *, *>?,
        text: Function2<*, *, *>?,
        shape: Shape?,
        containerColor: Long,
        iconContentColor: Long,
        titleContentColor: Long,
        textContentColor: Long,
        tonalElevation: Float,
        properties: DialogProperties?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        fun slot(bit: Int, lambda: Function2<*, *, *>?): (@Composable () -> Unit)? =
            if (given(bit)) lambda?.let { erasedCast<@Composable () -> Unit>(it) } else null
        // Both changed and changed1 are dropped here: AlertDialog runs with changed 0, so it gets
        // none of the caller's hints that arguments are unchanged or stable and must compare each
        // one itself, unlike a compiled call, which hands those flags on.
        composer.invokeComposable {
            AlertDialog(
                onDismissRequest = onDismissRequest,
                confirmButton = erasedCast<@Composable () -> Unit>(confirmButton),
                modifier = if (given(2)) modifier!! else Modifier,
                dismissButton = slot(3, dismissButton),
                icon = slot(4, icon),
                title = slot(5, title),
                text = slot(6, text),
                shape = if (given(7)) shape!! else AlertDialogDefaults.shape,
                containerColor = if (given(8)) Color(containerColor.toULong()) else AlertDialogDefaults.containerColor,
                iconContentColor = if (given(9)) Color(iconContentColor.toULong()) else AlertDialogDefaults.iconContentColor,
                titleContentColor = if (given(10)) Color(titleContentColor.toULong()) else AlertDialogDefaults.titleContentColor,
                textContentColor = if (given(11)) Color(textContentColor.toULong()) else AlertDialogDefaults.textContentColor,
                tonalElevation = if (given(12)) Dp(tonalElevation) else AlertDialogDefaults.TonalElevation,
                properties = if (given(13)) properties!! else DialogProperties(),
            )
        }
    }
}
