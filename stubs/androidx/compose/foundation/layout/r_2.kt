// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library:
// `r_2` is BoxWithConstraintsScope; the extensions below are the obfuscated names of its members
// that decompiled callers use (a Dp is its Float value here, as in compiled code).
package androidx.compose.foundation.layout

/** The obfuscated name of [BoxWithConstraintsScope]. */
typealias r_2 = BoxWithConstraintsScope

/** maxHeight */
fun BoxWithConstraintsScope.c(): Float = maxHeight.value

/** maxWidth */
fun BoxWithConstraintsScope.a(): Float = maxWidth.value
