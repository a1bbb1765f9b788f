// Maps obfuscated names of a served library (material3 1.3.1) onto that library:
// `r2_2` is MaterialTheme: `r2_2.a` stands for the MaterialTheme object and `r2_2.b` for its
// `$stable` flags; `e`/`a` are its typography/colorScheme getters, read in the composer they are
// handed. `J` below is the obfuscated name of ColorScheme's primary getter (a Color is its Long
// value here, as in compiled code).
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable

class r2_2 private constructor() {
    /** MaterialTheme.typography */
    @Suppress("UNUSED_PARAMETER")
    fun e(composer: Composer, changed: Int): Typography = composer.invokeComposable { MaterialTheme.typography }

    /** MaterialTheme.colorScheme */
    @Suppress("UNUSED_PARAMETER")
    fun a(composer: Composer, changed: Int): ColorScheme = composer.invokeComposable { MaterialTheme.colorScheme }

    companion object {
        /** MaterialTheme (INSTANCE) */
        @JvmField
        val a = r2_2()

        /** MaterialTheme.$stable */
        @JvmField
        val b = 0
    }
}

/** ColorScheme.primary, as its Long value */
fun ColorScheme.J(): Long = primary.value.toLong()
