// Maps obfuscated names of a served library (Compose ui 1.7.6) onto that library: ContentScale's
// Companion getters in alphabetical order, as R8 named them (a Crop, b FillBounds).
package androidx.compose.ui.layout

fun ContentScale.Companion.b(): ContentScale = FillBounds
