// Stand-in for the quiz kit's house ad (the company's promotion of one of its apps; the ad kit
// behind it is not served): promoting opens the app's store page.
package jp.co.renmeto.quiz_kit.ad

import androidx.fragment.app.FragmentActivity
import appstore.AppStoreLauncher

class AppHouseAd(private val packageName: String) {
    fun promote(activity: FragmentActivity) {
        AppStoreLauncher.download(activity, packageName)
    }
}
