// Maps obfuscated names of a served library (Compose ui-text 1.7.6) onto that library:
// `font.q_2` is FontWeight; `q_2.b` stands for FontWeight.Companion, whose getters it names
// (in alphabetical order, as R8 named them).
package androidx.compose.ui.text.font

class q_2 private constructor() {
    /** FontWeight.Bold */
    fun b(): FontWeight = FontWeight.Bold

    companion object {
        /** FontWeight.Companion */
        @JvmField
        val b = q_2()
    }
}
