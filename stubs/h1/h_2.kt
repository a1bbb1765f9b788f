// Maps obfuscated names of a served library (Compose ui-text 1.7.6) onto that library:
// `h1` is androidx.compose.ui.text.style; `h1.h_2` is TextAlign. `h_2.b` stands for
// TextAlign.Companion, whose getters it names (in alphabetical order, as R8 named them), and
// `h_2.h` is TextAlign's box-impl.
package h1

import androidx.compose.ui.text.style.TextAlign

class h_2 private constructor() {
    /** TextAlign.Center */
    fun a(): TextAlign = TextAlign.Center

    companion object {
        /** TextAlign.Companion */
        @JvmField
        val b = h_2()

        /** box-impl: the TextAlign itself */
        @JvmStatic
        fun h(value: TextAlign): TextAlign = value
    }
}
