// Maps obfuscated names of a served library (material3 1.3.1) onto that library: more of
// Typography's getters under the names R8 gave them (alphabetical order, each style beside its
// emphasized twin: c bodyMedium, e bodySmall, u labelMedium, w labelSmall, y titleLarge, A
// titleMedium), as the flash-card screen calls them on MaterialTheme.typography.
package androidx.compose.material3

import androidx.compose.ui.text.TextStyle

fun Typography.e(): TextStyle = bodySmall

fun Typography.u(): TextStyle = labelMedium

fun Typography.w(): TextStyle = labelSmall
