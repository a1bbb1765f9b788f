// Maps obfuscated names of a served library (material3 1.3.1) onto that library: the getters of
// SwipeToDismissBoxState that the flash-card screen calls.
package androidx.compose.material3

/** dismissDirection: the way the box is being swiped (Settled when not) */
fun SwipeToDismissBoxState.e(): SwipeToDismissBoxValue = dismissDirection

/** progress of the current swipe */
fun SwipeToDismissBoxState.h(): Float = progress
