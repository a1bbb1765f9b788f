// Maps obfuscated names of a served library (appcompat 1.7.0) onto that library.
package androidx.appcompat.widget

/** The obfuscated name of [AppCompatImageButton]. */
typealias p_2 = AppCompatImageButton
