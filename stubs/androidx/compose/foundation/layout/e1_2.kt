// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library.
package androidx.compose.foundation.layout

/** The obfuscated name of [PaddingValues]. */
typealias e1_2 = PaddingValues
