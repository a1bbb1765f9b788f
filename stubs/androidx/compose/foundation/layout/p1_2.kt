// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library.
package androidx.compose.foundation.layout

/** The obfuscated name of [RowScope] (the scope of a top app bar's actions). */
typealias p1_2 = RowScope
