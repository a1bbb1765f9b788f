// Maps obfuscated names of a served library (Compose runtime 1.7.6) onto that library:
// `x2_2` is the RecomposeScopeImplKt file facade (updateChangedFlags is internal to the library:
// reached by its name).
package androidx.compose.runtime

import java.lang.reflect.InvocationTargetException

object x2_2 {
    private val updateChangedFlags = Class.forName("androidx.compose.runtime.RecomposeScopeImplKt")
        .getMethod("updateChangedFlags", Int::class.javaPrimitiveType)

    /** updateChangedFlags(flags): the changed flags a restart lambda hands on */
    @JvmStatic
    fun a(flags: Int): Int = try {
        updateChangedFlags.invoke(null, flags) as Int
    } catch (e: InvocationTargetException) {
        throw e.cause ?: e
    }
}
