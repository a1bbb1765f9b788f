// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library:
// `c_2` is Arrangement; `c_2.a` stands for the Arrangement object itself.
package androidx.compose.foundation.layout

class c_2 private constructor() {
    /** Arrangement.Top */
    fun h(): Arrangement.Vertical = Arrangement.Top

    companion object {
        /** Arrangement (INSTANCE) */
        @JvmField
        val a = c_2()
    }
}
