// Maps obfuscated names of a served library (Compose ui-graphics 1.7.6) onto that library:
// `h0_2` is Color; `h0_2.b` stands for Color.Companion, whose getters it names. A Color is its
// Long value here, as in compiled code.
package androidx.compose.ui.graphics

class h0_2 private constructor() {
    /** Color.White (white text on the black bars of the result and billing screens) */
    fun i(): Long = Color.White.value.toLong()

    /** Color.Black */
    fun a(): Long = Color.Black.value.toLong()

    /** Color.Gray */
    fun d(): Long = Color.Gray.value.toLong()

    /** Color.LightGray */
    fun e(): Long = Color.LightGray.value.toLong()

    companion object {
        /** Color.Companion */
        @JvmField
        val b = h0_2()
    }
}
