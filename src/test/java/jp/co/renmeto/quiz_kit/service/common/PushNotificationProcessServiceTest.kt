/*
 * Checks that a push intent with alert and url extras shows one dialog even when execute runs
 * twice on the same service, and that the dialog's positive button starts a view intent for that
 * URL.
 */
package jp.co.renmeto.quiz_kit.service.common

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushNotificationProcessServiceTest {
    @Test
    fun alertWithUrlShowsOnceAndOkOpensTheUrl() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val intent = Intent().putExtra("alert", "true").putExtra("url", "https://example.com/news")
        val service = PushNotificationProcessService(activity, intent)
        service.execute(activity)
        // The second call must not add a dialog; the count below would reach 2 if it did.
        service.execute(activity)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work the click posted, so the started activity is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.com/news", started.dataString)
    }
}
