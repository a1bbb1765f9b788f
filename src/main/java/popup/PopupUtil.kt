package popup

import android.app.Activity

/** Screens shown as popups leave without the screen-change animation. */
object PopupUtil {
    fun afterBackPressed(activity: Activity) {
        activity.overridePendingTransition(0, 0)
    }

    fun close(activity: Activity) {
        activity.finish()
        afterBackPressed(activity)
    }
}
