package jp.co.renmeto.quiz_kit.model.feature

import android.app.Activity
import appstore.AppStoreLauncher

/** A study-content page of a course or subject: its menu name and the page it opens. */
class HTMLMenuContent(val name: String, val url: String) {
    fun open(activity: Activity) {
        AppStoreLauncher.openUrl(activity, url, true, true)
    }
}
