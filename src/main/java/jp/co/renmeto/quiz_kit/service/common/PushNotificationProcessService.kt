/*
 * Reads a push payload from an Intent's extras at construction and turns it into dialog texts plus
 * an action target. Execute shows an AlertDialog once, and only when the payload asked for an
 * alert. The positive button calls doAction, which opens the url through AppStoreLauncher or,
 * failing that, downloads by aid. With no extras, all fields stay at their empty defaults and
 * execute does nothing.
 */
package jp.co.renmeto.quiz_kit.service.common

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.renmeto.quiz_kit.R
import appstore.AppStoreLauncher

class PushNotificationProcessService(context: Context, intent: Intent) {
    var isBooted = false
    var isAlert = false
    var url = ""
    var aid = ""
    var title = ""
    var message = ""
    var ok = ""
    var cancel = ""

    init {
        intent.extras?.let { it ->
            isAlert = it.getString("alert") != null && it.getString("alert") != "false"
            url = it.getString("url") ?: ""
            aid = it.getString("aid") ?: ""

            // Default button labels depend on the target: url wins over aid, and with neither
            // there is only an OK label and no cancel.
            if (url.isNotBlank()) {
                ok = context.getString(R.string.qk_push_notification_open)
                cancel = context.getString(R.string.qk_cancel)
            } else if (aid.isNotBlank()) {
                ok = context.getString(R.string.qk_push_notification_download)
                cancel = context.getString(R.string.qk_cancel)
            } else {
                ok = context.getString(R.string.qk_ok)
                cancel = ""
            }
            // A blank or missing "t" falls back to the app's default notification title.
            title = if (it.getString("t")?.isNotBlank() == true) {
                it.getString("t") ?: ""
            } else {
                context.getString(R.string.qk_push_notification_title)
            }
            message = if (it.getString("message")?.isNotBlank() == true) {
			    it.getString("message") ?: ""
            } else {
                ""
            }
            // When both keys are present, a non-blank "m" replaces whatever "message" set.
            if (it.getString("m")?.isNotBlank() == true) {
                message = it.getString("m") ?: ""
            }

            // Payload labels override the defaults chosen above, but only when they are not blank.
            if (it.getString("ok")?.isNotBlank() == true) {
                ok = it.getString("ok") ?: ""
            }
            if (it.getString("cancel")?.isNotBlank() == true) {
                cancel = it.getString("cancel") ?: ""
            }
        }
    }

    fun execute(context: Context) {
        // isBooted makes a second call on the same instance return without showing another dialog.
        if (isAlert == true && isBooted == false) {
            isBooted = true
        } else {
            return
        }

        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(ok
        ) { _, _ ->
            doAction(context)
        }
        // An empty cancel label leaves out the negative button, so a plain notice shows only OK.
        if (cancel.isNotBlank()) {
            builder.setNegativeButton(cancel, null)
        }
        builder.show()
    }

    fun doAction(context: Context) {
        // A url takes priority over an aid; with neither set, tapping the button does nothing
        // further.
        if (url.isNotEmpty()) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            AppStoreLauncher.launch(
                context,
                intent
            )
        } else if (aid.isNotEmpty()) {
            AppStoreLauncher.download(context, aid)
        }
    }
}
