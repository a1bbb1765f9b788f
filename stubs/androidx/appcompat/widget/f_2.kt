// Maps obfuscated names of a served library (appcompat 1.7.0) onto that library.
package androidx.appcompat.widget

/** The obfuscated name of [AppCompatButton]. */
typealias f_2 = AppCompatButton
