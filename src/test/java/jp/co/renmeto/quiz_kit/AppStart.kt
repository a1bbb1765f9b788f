/*
 * A Robolectric test that starts the app the way the launcher would, then walks the view tree and
 * prints every non-blank text. It passes when the application is QuizApplication and more than one
 * text appears.
 */
package jp.co.renmeto.quiz_kit

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The README's start command: launches the manifest's launcher activity and prints the texts it shows. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        // Runs work posted to the main looper, so views filled in later are present before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = listOfNotNull(activity.title?.toString()) + texts(activity.window.decorView)
        texts.forEach { println(it) }
        assertTrue(app is QuizApplication && texts.size > 1)
    }

    /**
     * ListView children exist only after the shadow populates its items. Other groups are walked
     * depth first, and blank TextViews are dropped.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ListView -> shadowOf(view).populateItems().let { (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }
}
