package jp.co.renmeto.quiz_kit

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main dispatcher keeps the Choreographer of the JVM's first test, and a later Compose
 * test then never goes idle (robolectric issues 7055, 9043): hand it the running test's.
 */
fun resetComposeMainDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun set(target: Any, name: String, value: Any) =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
    set(dispatcher, "choreographer", Choreographer.getInstance())
    set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
    set(dispatcher, "scheduledTrampolineDispatch", false)
    set(dispatcher, "scheduledFrameDispatch", false)
}
