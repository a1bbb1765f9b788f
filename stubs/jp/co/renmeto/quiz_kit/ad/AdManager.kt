// Stand-in for the quiz kit's ad settings (the ad SDK behind them is not served): the app's ad
// spots, all switched off because no ad network can be reached here, so the menus show no SDK
// ads; house ads (more apps) do not depend on them.
package jp.co.renmeto.quiz_kit.ad

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.app_kit.ad.AdSpot
import jp.co.renmeto.quiz_kit.model.entity.data.AdBannerModel
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import text.LocalizedText

class AdManager {
    val subjectMoreAppsBannerAdSpot = AdSpot("subject_more_apps_banner", false)
    val moreAppsBannerAdSpot = AdSpot("more_apps_banner", false)
    val listBannerAdSpot = AdSpot("list_banner", false)
    val footerBannerAdSpot = AdSpot("footer_banner", false)

    /** Whether house ads (the app's own promotions) are placed in the lists. */
    val houseAdEnabled = false

    /** The footer banner of [screenType]'s screen, or null when its spot is off. */
    fun footerBannerView(activity: FragmentActivity, screenType: ScreenType): View? =
        footerBannerAdSpot.takeIf { it.enabled }?.let { spot ->
            AdaptiveListBannerView(activity, AdBannerModel(
                spot = spot,
                background = 0,
                attributedTitle = LocalizedText.create("", android.R.color.black),
                location = AdBannerModel.Location.BOTTOM,
                screenType = screenType,
            ))
        }

    val menuCellNative = NativeAdSpot("menu_cell_native", false)
    val menuCell2Native = NativeAdSpot("menu_cell_2_native", false)

    /** A spot for native ads drawn in a list cell's layout. */
    class NativeAdSpot(val name: String, val adEnabled: Boolean) {
        fun createNativeAdView(activity: FragmentActivity, layoutResID: Int): NativeAdView = NativeAdView(activity)
    }

    /** A native ad's view; with no ad network it stays empty. */
    class NativeAdView(activity: FragmentActivity) : FrameLayout(activity) {
        fun load(activity: FragmentActivity) {
            visibility = View.GONE
        }
    }
}
