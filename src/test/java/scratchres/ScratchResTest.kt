package scratchres

import android.view.Choreographer
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ActivityScenario
import app.html.DynamicHtmlView
import kotlin.coroutines.ContinuationInterceptor
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScratchResTest {
    @get:Rule val compose = createEmptyComposeRule()
    @Before
    fun fix() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun set(target: Any, name: String, value: Any) =
            target.javaClass.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
        set(dispatcher, "choreographer", Choreographer.getInstance())
        set(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        set(dispatcher, "scheduledTrampolineDispatch", false)
        set(dispatcher, "scheduledFrameDispatch", false)
    }
    @Test fun a_html() {
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { it.setContent { Text("hello"); DynamicHtmlView.RenderHtml("<p>x</p>", Modifier) } }
        compose.onNodeWithText("hello").assertIsDisplayed()
    }
    @Test fun b_selection() {
        ActivityScenario.launch(ComponentActivity::class.java).onActivity { it.setContent { SelectionContainer { Text("hello") } } }
        compose.onNodeWithText("hello").assertIsDisplayed()
    }
}
