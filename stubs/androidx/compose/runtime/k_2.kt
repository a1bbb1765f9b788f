// Maps obfuscated names of a served library (Compose runtime 1.7.6) onto that library:
// `k_2` is androidx.compose.runtime.Composer, and the extension functions below are the
// obfuscated names of its members that decompiled callers use. Callers import them
// (`import androidx.compose.runtime.*`).
package androidx.compose.runtime

/** The obfuscated name of [Composer]. */
typealias k_2 = Composer

/** `k_2.a` is `Composer.Companion`; `k_2.a.a()` is [Composer.Empty]. */
val Composer.Companion.a: Composer.Companion get() = this

fun Composer.Companion.a(): Any? = Composer.Empty

/** startRestartGroup */
fun Composer.g(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup */
fun Composer.j(): ScopeUpdateScope? = endRestartGroup()

/** changed */
fun Composer.T(value: Any?): Boolean = changed(value)
fun Composer.T(value: Boolean): Boolean = changed(value)
fun Composer.T(value: Int): Boolean = changed(value)
fun Composer.T(value: Long): Boolean = changed(value)
fun Composer.T(value: Float): Boolean = changed(value)
fun Composer.T(value: Double): Boolean = changed(value)

/** changedInstance */
fun Composer.D(value: Any?): Boolean = changedInstance(value)

/**
 * shouldExecute(parametersChanged, flags): Composer.shouldExecute exists only from runtime 1.8;
 * in 1.7 the same test is `parametersChanged || !skipping`.
 */
@Suppress("UNUSED_PARAMETER")
fun Composer.o(parametersChanged: Boolean, flags: Int): Boolean = parametersChanged || !skipping

/** skipToGroupEnd */
fun Composer.K() = skipToGroupEnd()

/** rememberedValue */
fun Composer.B(): Any? = rememberedValue()

/** updateRememberedValue */
fun Composer.s(value: Any?) = updateRememberedValue(value)

/** startReplaceGroup */
fun Composer.U(key: Int) = startReplaceGroup(key)

/** endReplaceGroup */
fun Composer.O() = endReplaceGroup()

/** startReusableNode */
fun Composer.G() = startReusableNode()

/** createNode */
fun <T> Composer.J(factory: () -> T) = createNode(factory)

/** useNode */
fun Composer.r() = useNode()

/** endNode */
fun Composer.u() = endNode()

/** inserting */
fun Composer.e(): Boolean = inserting

/** applier */
fun Composer.i(): Applier<*>? = applier

/** currentCompositionLocalMap */
fun Composer.q(): CompositionLocalMap = currentCompositionLocalMap

/** apply (the node updater's `set` step) */
fun <V, T> Composer.l(value: V, block: T.(V) -> Unit) = apply(value, block)

/**
 * Runs [block], a composable block, in this composer, the way a compiled call site runs the
 * composable it names: the adapters of the obfuscated composables go through it.
 */
fun <R> Composer.invokeComposable(block: @Composable () -> R): R =
    erasedCast<(Composer, Int) -> R>(block).invoke(this, 0)

/** An unchecked cast with no run-time check (a composable lambda is a FunctionN of other arity). */
@Suppress("UNCHECKED_CAST")
fun <T> erasedCast(value: Any?): T = value as T

/** ScopeUpdateScope.updateScope: `j()?.a { composer, changed -> ... }` */
fun ScopeUpdateScope.a(block: (Composer, Int) -> Unit) = updateScope(block)
