// Maps obfuscated names of a served library (Compose ui 1.7.6) onto that library:
// `AndroidView_androidKt_2` stands for the AndroidView_androidKt file facade (which Kotlin source
// cannot name); callers import it as `AndroidView_androidKt_2 as AndroidView_androidKt`.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier

object AndroidView_androidKt_2 {
    /** AndroidView(factory, modifier = Modifier, update = NoOpUpdate), with its default mask */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun <T : View> a(factory: (Context) -> T, modifier: Modifier?, update: ((T) -> Unit)?, composer: Composer, changed: Int, default: Int) {
        composer.invokeComposable {
            AndroidView(
                factory = factory,
                modifier = if (default and 2 != 0) Modifier else modifier!!,
                update = if (default and 4 != 0) NoOpUpdate else update!!,
            )
        }
    }
}
