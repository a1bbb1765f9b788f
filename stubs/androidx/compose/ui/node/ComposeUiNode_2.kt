// Maps obfuscated names of a served library (Compose ui 1.7.6) onto that library:
// `ComposeUiNode_2` stands for ComposeUiNode (internal to the library, reached by its class name);
// callers import it as `ComposeUiNode_2 as ComposeUiNode`. `O` is its Companion, whose getters it
// names: a Constructor, b SetCompositeKeyHash, c SetMeasurePolicy, d SetModifier,
// e SetResolvedCompositionLocals, f VirtualConstructor.
package androidx.compose.ui.node

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.erasedCast
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

class ComposeUiNode_2 private constructor() {
    private val companion: Any = Class.forName("androidx.compose.ui.node.ComposeUiNode").getField("Companion").get(null)

    private fun <T> get(getter: String): T = erasedCast(companion.javaClass.getMethod(getter).invoke(companion))

    private val constructor: () -> Any = get("getConstructor")
    private val setCompositeKeyHash: Any.(Int) -> Unit = get("getSetCompositeKeyHash")
    private val setMeasurePolicy: Any.(MeasurePolicy) -> Unit = get("getSetMeasurePolicy")
    private val setModifier: Any.(Modifier) -> Unit = get("getSetModifier")
    private val setResolvedCompositionLocals: Any.(CompositionLocalMap) -> Unit = get("getSetResolvedCompositionLocals")
    private val virtualConstructor: () -> Any = get("getVirtualConstructor")

    /** Constructor */
    fun a(): () -> Any = constructor

    /** SetCompositeKeyHash */
    fun b(): Any.(Int) -> Unit = setCompositeKeyHash

    /** SetMeasurePolicy */
    fun c(): Any.(MeasurePolicy) -> Unit = setMeasurePolicy

    /** SetModifier */
    fun d(): Any.(Modifier) -> Unit = setModifier

    /** SetResolvedCompositionLocals */
    fun e(): Any.(CompositionLocalMap) -> Unit = setResolvedCompositionLocals

    /** VirtualConstructor */
    fun f(): () -> Any = virtualConstructor

    companion object {
        /** ComposeUiNode.Companion */
        @JvmField
        val O = ComposeUiNode_2()
    }
}
