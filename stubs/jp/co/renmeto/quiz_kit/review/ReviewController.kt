// Stand-in for the app's review controller over Google Play's in-app review
// (com.google.android.play:review, not served here): instead of the in-app review card it opens the
// app's page in the store, where the user can write a review.
package jp.co.renmeto.quiz_kit.review

import android.app.Activity
import appstore.AppStoreLauncher

class ReviewController {
    fun openReviewDialog(activity: Activity) {
        AppStoreLauncher.download(activity, activity.packageName)
    }
}
