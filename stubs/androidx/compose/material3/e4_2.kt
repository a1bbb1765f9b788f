// Maps obfuscated names of a served library (material3 1.3.1) onto that library:
// `e4_2` is the ScaffoldKt file facade. Colors are their Long values here, as in compiled code.
package androidx.compose.material3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.erasedCast
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object e4_2 {
    /**
     * Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton,
     * floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets, content),
     * with its default mask (bit n set: parameter n takes Scaffold's default).
     */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun f(
        modifier: Modifier?,
        topBar: Function2<Composer, Int, *>?,
        bottomBar: Function2<Composer, Int, *>?,
        snackbarHost: Function2<Composer, Int, *>?,
        floatingActionButton: Function2<Composer, Int, *>?,
        floatingActionButtonPosition: Int,
        containerColor: Long,
        contentColor: Long,
        contentWindowInsets: WindowInsets?,
        content: Function3<PaddingValues, Composer, Int, *>,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val empty: @Composable () -> Unit = {}
        composer.invokeComposable {
            val container = if (given(6)) Color(containerColor.toULong()) else MaterialTheme.colorScheme.background
            Scaffold(
                modifier = if (given(0)) modifier!! else Modifier,
                topBar = if (given(1)) erasedCast(topBar) else empty,
                bottomBar = if (given(2)) erasedCast(bottomBar) else empty,
                snackbarHost = if (given(3)) erasedCast(snackbarHost) else empty,
                floatingActionButton = if (given(4)) erasedCast(floatingActionButton) else empty,
                floatingActionButtonPosition = if (given(5)) fabPosition(floatingActionButtonPosition) else FabPosition.End,
                containerColor = container,
                contentColor = if (given(7)) Color(contentColor.toULong()) else contentColorFor(container),
                contentWindowInsets = if (given(8)) contentWindowInsets!! else ScaffoldDefaults.contentWindowInsets,
                content = erasedCast<@Composable (PaddingValues) -> Unit>(content),
            )
        }
    }

    /** FabPosition from its Int value (Start 0, Center 1, End 2, EndOverlay 3). */
    private fun fabPosition(value: Int): FabPosition = when (value) {
        0 -> FabPosition.Start
        1 -> FabPosition.Center
        3 -> FabPosition.EndOverlay
        else -> FabPosition.End
    }
}
