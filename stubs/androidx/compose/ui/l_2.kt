// Maps obfuscated names of a served library (Compose ui 1.7.6) onto that library:
// `l_2` is Modifier; `l_2.I` is its companion, the empty Modifier.
package androidx.compose.ui

object l_2 {
    /** Modifier (the companion) */
    @JvmField
    val I: Modifier = Modifier
}
