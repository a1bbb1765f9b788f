// Maps obfuscated names of a served library (Compose runtime 1.7.6) onto that library:
// `h_2` is the ComposablesKt file facade (invalidApplier is internal to the library: reached by
// its name).
package androidx.compose.runtime

import java.lang.reflect.InvocationTargetException

object h_2 {
    /** currentCompositeKeyHash (its getter reads the composer's compoundKeyHash) */
    @OptIn(InternalComposeApi::class)
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun b(composer: Composer, changed: Int): Int = composer.compoundKeyHash

    /** invalidApplier: throws IllegalStateException("Invalid applier") */
    @JvmStatic
    fun d() {
        try {
            Class.forName("androidx.compose.runtime.ComposablesKt").getMethod("invalidApplier").invoke(null)
        } catch (e: InvocationTargetException) {
            throw e.cause ?: e
        }
    }
}
