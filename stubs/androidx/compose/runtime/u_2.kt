// Maps obfuscated names of a served library (Compose runtime 1.7.6) onto that library:
// `u_2` is the ComposerKt file facade's tracing calls.
package androidx.compose.runtime

object u_2 {
    /** isTraceInProgress */
    @JvmStatic
    fun L(): Boolean = isTraceInProgress()

    /** traceEventStart */
    @JvmStatic
    fun U(key: Int, dirty1: Int, dirty2: Int, info: String) = traceEventStart(key, dirty1, dirty2, info)

    /** traceEventEnd */
    @JvmStatic
    fun T() = traceEventEnd()
}
