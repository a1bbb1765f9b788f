// Maps obfuscated names of a served library (Compose runtime 1.7.6) onto that library:
// `x0_2` is the EffectsKt file facade.
package androidx.compose.runtime

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

object x0_2 {
    /** LaunchedEffect(key1, block), run in the composer it is handed */
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun e(key1: Any?, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, composer: Composer, changed: Int) {
        val effect = erasedCast<suspend CoroutineScope.() -> Unit>(block)
        composer.invokeComposable { LaunchedEffect(key1, effect) }
    }
}
