// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library:
// `x_2` is ColumnScopeInstance (an internal object, reached by its class name).
package androidx.compose.foundation.layout

object x_2 {
    /** ColumnScopeInstance.INSTANCE, as a [w_2] */
    @JvmField
    val a: w_2 = object : w_2, ColumnScope by (Class.forName("androidx.compose.foundation.layout.ColumnScopeInstance")
        .getField("INSTANCE").get(null) as ColumnScope) {}
}
