// Maps obfuscated names of a served library (material3 1.3.1) onto that library:
// `r2_2` is MaterialTheme: `r2_2.a` stands for the MaterialTheme object and `r2_2.b` for its
// `$stable` flags; `e`/`a` are its typography/colorScheme getters, read in the composer they are
// handed. The extensions below are the obfuscated names of Typography's and ColorScheme's getters
// that decompiled callers use (Typography's are its getters in alphabetical order, as R8 named
// them; a Color is its Long value here, as in compiled code).
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.text.TextStyle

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

/** Typography.bodyMedium */
fun Typography.c(): TextStyle = bodyMedium

/** Typography.titleLarge */
fun Typography.y(): TextStyle = titleLarge

/** Typography.titleMedium */
fun Typography.A(): TextStyle = titleMedium

/** ColorScheme.primary, as its Long value */
fun ColorScheme.J(): Long = primary.value.toLong()
