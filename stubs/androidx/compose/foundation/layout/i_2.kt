// Maps obfuscated names of a served library (Compose foundation-layout 1.7.6) onto that library:
// `i_2` is the BoxKt file facade (its function is internal to the library: reached by its name).
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import java.lang.reflect.InvocationTargetException

object i_2 {
    private val maybeCachedBoxMeasurePolicy = Class.forName("androidx.compose.foundation.layout.BoxKt")
        .getMethod("maybeCachedBoxMeasurePolicy", Alignment::class.java, Boolean::class.javaPrimitiveType)

    /** maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints) */
    @JvmStatic
    fun i(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy = try {
        maybeCachedBoxMeasurePolicy.invoke(null, alignment, propagateMinConstraints) as MeasurePolicy
    } catch (e: InvocationTargetException) {
        throw e.cause ?: e
    }
}
