// Maps obfuscated names of a served library (Compose ui-text 1.7.6) onto that library: FontWeight's
// Companion getters in alphabetical order, as R8 named them (a Black, b Bold), for callers that
// name FontWeight.
package androidx.compose.ui.text.font

fun FontWeight.Companion.a(): FontWeight = Black

fun FontWeight.Companion.b(): FontWeight = Bold
