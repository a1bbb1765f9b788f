package appstore

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens web pages and app-store pages outside the app. */
object AppStoreLauncher {

    fun launch(context: Context, intent: Intent) {
        context.startActivity(intent)
    }

    /** Opens the store page of the app whose package name is [aid]. */
    fun download(context: Context, aid: String) {
        launch(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$aid")))
    }

    /**
     * Opens [url] in the system's viewer. This app has no in-app browser, so the display options
     * [inApp] and [showsToolbar] change nothing.
     */
    fun openUrl(context: Context, url: String, inApp: Boolean, showsToolbar: Boolean) {
        launch(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
