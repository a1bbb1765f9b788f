// Maps obfuscated names of a served library (Compose runtime 1.7.6) onto that library:
// `internal.t_2` is the ComposableLambdaKt file facade.
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable

object t_2 {
    /** rememberComposableLambda(key, tracked, block), called with the composer it is handed */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun d(key: Int, tracked: Boolean, block: Any, composer: Composer, changed: Int): ComposableLambda =
        composer.invokeComposable { rememberComposableLambda(key, tracked, block) }
}
