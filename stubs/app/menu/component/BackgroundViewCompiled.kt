// app.menu.component.BackgroundView in the compiled form (explicit composer, changed and
// default-mask arguments) that the decompiled menu screen frames call it in.
package app.menu.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier

@Suppress("UNUSED_PARAMETER")
fun BackgroundView(imageResIDs: List<Int>, animated: Boolean, modifier: Modifier?, composer: Composer, changed: Int, default: Int) =
    composer.invokeComposable { BackgroundView(imageResIDs, animated, modifier ?: Modifier) }
