// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library:
// `foundation.layout.t_2` is the ColumnKt file facade (its function is internal to the library:
// reached by its name and called with the composer it is handed, as compiled code calls it).
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import java.lang.reflect.InvocationTargetException

object t_2 {
    private val columnMeasurePolicy = Class.forName("androidx.compose.foundation.layout.ColumnKt").getMethod(
        "columnMeasurePolicy", Arrangement.Vertical::class.java, Alignment.Horizontal::class.java,
        Composer::class.java, Int::class.javaPrimitiveType,
    )

    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, changed) */
    @JvmStatic
    fun a(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy = try {
        columnMeasurePolicy.invoke(null, verticalArrangement, horizontalAlignment, composer, changed) as MeasurePolicy
    } catch (e: InvocationTargetException) {
        throw e.cause ?: e
    }
}
