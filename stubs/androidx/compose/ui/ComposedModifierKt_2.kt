// Maps obfuscated names of a served library (Compose ui 1.7.6) onto that library:
// `ComposedModifierKt_2` stands for the ComposedModifierKt file facade (which Kotlin source cannot
// name); callers import it as `ComposedModifierKt_2 as ComposedModifierKt`.
package androidx.compose.ui

import androidx.compose.runtime.Composer

object ComposedModifierKt_2 {
    /** materialize(composer, modifier) */
    @JvmStatic
    fun e(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
