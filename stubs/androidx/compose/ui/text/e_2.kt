// Maps obfuscated names of a served library (Compose ui-text 1.7.6) onto that library.
package androidx.compose.ui.text

/** The obfuscated name of [AnnotatedString]. */
typealias e_2 = AnnotatedString
