// Calls on a served library (Compose runtime 1.7.6) that decompiled callers make in compiled form.
// Callers import them (`import androidx.compose.runtime.*`).
package androidx.compose.runtime

/**
 * shouldExecute(parametersChanged, flags): Composer.shouldExecute exists only from runtime 1.8;
 * in 1.7 the same test is `parametersChanged || !skipping`.
 */
@Suppress("UNUSED_PARAMETER")
fun Composer.shouldExecute(parametersChanged: Boolean, flags: Int): Boolean = parametersChanged || !skipping

/**
 * Runs [block], a composable block, in this composer, the way a compiled call site runs the
 * composable it names: the adapters of the obfuscated composables go through it.
 */
fun <R> Composer.invokeComposable(block: @Composable () -> R): R =
    erasedCast<(Composer, Int) -> R>(block).invoke(this, 0)

/** An unchecked cast with no run-time check (a composable lambda is a FunctionN of other arity). */
@Suppress("UNCHECKED_CAST")
fun <T> erasedCast(value: Any?): T = value as T
