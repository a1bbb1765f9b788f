// Maps obfuscated names of a served library (material-icons 1.7.6) onto that library:
// `z` is androidx.compose.material.icons; `z.b_2` is Icons. `b_2.a` stands for the Icons object
// and `b_2.a.a()` for Icons.Default (= Icons.Filled).
package z

import androidx.compose.material.icons.Icons

class b_2 private constructor() {
    /** Icons.Default */
    fun a(): Icons.Filled = Icons.Default

    /** Icons.Filled (INSTANCE) */
    object b_3 {
        @JvmField
        val a: Icons.Filled = Icons.Filled
    }

    companion object {
        /** Icons (INSTANCE) */
        @JvmField
        val a = b_2()
    }
}
