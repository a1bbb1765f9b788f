// Maps obfuscated names of a served library (Compose ui 1.7.6) onto that library:
// `e_2` is Alignment; `e_2.a` stands for Alignment.Companion, whose getters it names.
package androidx.compose.ui

class e_2 private constructor() {
    /** Alignment.Start */
    fun k(): Alignment.Horizontal = Alignment.Start

    /** Alignment.TopStart */
    fun o(): Alignment = Alignment.TopStart

    /** Alignment.Center */
    fun e(): Alignment = Alignment.Center

    /** Alignment.CenterHorizontally */
    fun g(): Alignment.Horizontal = Alignment.CenterHorizontally

    companion object {
        /** Alignment.Companion */
        @JvmField
        val a = e_2()
    }
}
