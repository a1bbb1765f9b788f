package rb

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import jp.co.renmeto.quiz_kit.view.common.activity.GearMenuHost
import jp.co.renmeto.app_kit.ad.AdSpot
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.ad.AdManager
import jp.co.renmeto.quiz_kit.ad.AdaptiveListBannerView
import jp.co.renmeto.quiz_kit.model.entity.data.AdBannerModel
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.Subject
import sb.MenuRow
import sb.NativeAdItem
import sb.StudyContentItem
import text.LocalizedText

/**
 * Base of the menu lists: the subclass's layout with a scrolling list of the rows
 * [buildListItems] makes, and the footer banner ad. Ads start hidden and show once an ad has
 * loaded into them; a user who bought ad-free never loads one.
 */
abstract class BaseQuizActivity : GearMenuHost() {
    abstract val pageName: String
    abstract val screenNameParam: String
    abstract val isSingleSubject: Boolean
    abstract val layoutResID: Int

    abstract fun hasBanner(): Boolean

    abstract fun buildListItems(): List<Any>

    /** Reads what the screen shows (from the intent); runs before the layout is set. */
    abstract fun setObjectsOnCreate()

    /** The gear menu belongs to the first screen: a list of the app's only subject. */
    override fun isGearMenuEnabled(): Boolean = isSingleSubject

    val styleProperties: StylePropertyRepository
        get() = StylePropertyRepositoryImpl.shared

    var moreAppsBannerView: View? = null
    var subjectBannerView: View? = null
    var listBannerView: View? = null

    /** The footer banner, when the screen has one. */
    var footerAdView: View? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setObjectsOnCreate()
        setContentView(layoutResID)
        val root = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(ScrollView(this).apply { addView(rows) })
        if (hasBanner() && !UserDataRepositoryImpl.shared.isEnableAdFree) {
            footerAdView = AppServices.adSettings().footerBannerView(this, ScreenType.CategoryList)?.also {
                root.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            }
        }
        buildListItems().forEach { item -> (item as? MenuRow)?.let { rows.addView(it.newView(this, rows)) } }
        hideAds()
    }

    /** Hides the footer banner and the ad banners of the list. */
    open fun hideAds() {
        listOfNotNull(footerAdView, moreAppsBannerView, subjectBannerView, listBannerView).forEach { it.visibility = View.GONE }
    }

    /** The list banner of [spot] (top or bottom of the list), or null when its ads are off. */
    fun createListBannerView(spot: AdSpot, isTop: Boolean, backgroundResID: Int, text: String): View? =
        if (spot.enabled && !UserDataRepositoryImpl.shared.isEnableAdFree) AdaptiveListBannerView(this, AdBannerModel(
            spot = spot,
            background = backgroundResID,
            attributedTitle = LocalizedText.create(text, android.R.color.black),
            location = if (isTop) AdBannerModel.Location.TOP else AdBannerModel.Location.BOTTOM,
            screenType = ScreenType.CategoryList,
        )) else null

    /** Reloads the list banner's ad; the ad SDK stand-in loads none, so the banner stays hidden. */
    fun refreshListBannerAd() {
        listBannerView?.visibility = View.GONE
    }

    /** The study-content pages of [subject]. */
    fun MutableList<Any>.addStudyCells(subject: Subject) {
        AppServices.model().htmlMenuContentsFor(subject.id).forEach { add(StudyContentItem(it, styleProperties)) }
    }

    /** The native-ad cell of [spot] below the categories of [subject], drawn in [layoutResID]. */
    fun MutableList<Any>.addMenuCells(subject: Subject, spot: AdManager.NativeAdSpot, layoutResID: Int) {
        if (spot.adEnabled && !UserDataRepositoryImpl.shared.isEnableAdFree) add(NativeAdItem(spot, layoutResID))
    }
}
