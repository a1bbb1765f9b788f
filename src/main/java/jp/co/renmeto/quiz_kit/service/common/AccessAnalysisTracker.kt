package jp.co.renmeto.quiz_kit.service.common

import android.content.Context
import android.util.Log

/**
 * The app's access analysis: events, each with a category and an action path, and page views. The analytics
 * service behind it can't be had here, so events go to the log.
 */
class AccessAnalysisTracker {
    fun trackEvent(context: Context, category: String, action: String) {
        Log.i("AccessAnalysis", "$category $action")
    }

    /** A page view of [page], with [param] telling its state ("" when none). */
    fun trackPage(context: Context, page: String, param: String) {
        Log.i("AccessAnalysis", "page $page $param")
    }
}
