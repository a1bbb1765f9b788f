// Maps obfuscated names of a served library (material3 1.3.1) onto that library: ColorScheme's
// getters that the flash-card screen calls on MaterialTheme.colorScheme, as Colors: the answer
// marker in the primary colour, the NG swipe background in the error colour and its label on it.
package androidx.compose.material3

import androidx.compose.ui.graphics.Color

fun ColorScheme.K(): Color = primary

fun ColorScheme.l(): Color = error

fun ColorScheme.r(): Color = onError
