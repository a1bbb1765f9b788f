// Maps obfuscated names of a served library (material3 1.3.1) onto that library:
// `AppBarKt_2` stands for the AppBarKt file facade (which Kotlin source cannot name); callers
// import it as `AppBarKt_2 as AppBarKt`. A Dp is its Float value here, as in compiled code.
// TopAppBarColors and TopAppBarScrollBehavior are experimental in material3 1.3.1: they are taken
// typed Any, so that callers need not opt in.
package androidx.compose.material3

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.erasedCast
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object AppBarKt_2 {
    /**
     * TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors,
     * scrollBehavior), with its default mask.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun p(
        title: Function2<Composer, Int, *>,
        modifier: Modifier?,
        navigationIcon: Function2<Composer, Int, *>?,
        actions: Function3<RowScope, Composer, Int, *>?,
        expandedHeight: Float,
        windowInsets: WindowInsets?,
        colors: Any?,
        scrollBehavior: Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun given(bit: Int) = default and (1 shl bit) == 0
        val noIcon: @Composable () -> Unit = {}
        val noActions: @Composable RowScope.() -> Unit = {}
        composer.invokeComposable {
            TopAppBar(
                title = erasedCast<@Composable () -> Unit>(title),
                modifier = if (given(1)) modifier!! else Modifier,
                navigationIcon = if (given(2)) erasedCast(navigationIcon) else noIcon,
                actions = if (given(3)) erasedCast(actions) else noActions,
                expandedHeight = if (given(4)) Dp(expandedHeight) else TopAppBarDefaults.TopAppBarExpandedHeight,
                windowInsets = if (given(5)) windowInsets!! else TopAppBarDefaults.windowInsets,
                colors = if (given(6)) colors as TopAppBarColors else TopAppBarDefaults.topAppBarColors(),
                scrollBehavior = if (given(7)) scrollBehavior as TopAppBarScrollBehavior? else null,
            )
        }
    }
}
