// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library:
// `BoxScopeInstance_2` stands for BoxScopeInstance (an internal object, reached by its class name);
// callers import it as `BoxScopeInstance_2 as BoxScopeInstance`.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier

object BoxScopeInstance_2 : BoxScope by (Class.forName("androidx.compose.foundation.layout.BoxScopeInstance")
    .getField("INSTANCE").get(null) as BoxScope) {

    /** BoxScopeInstance.INSTANCE */
    @JvmField
    val a: BoxScopeInstance_2 = this

    /** matchParentSize */
    fun d(modifier: Modifier): Modifier = modifier.matchParentSize()
}
