package jp.co.renmeto.quiz_kit.model.entity.data

import jp.co.renmeto.app_kit.ad.AdSpot
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import text.LocalizedText

/**
 * A banner of a menu list, at the top or the bottom of [screenType]. With a [spot] it is an ad
 * banner of that spot; without one it is a house-ad cell: [background], [icon], [arrow] and
 * [attributedTitle], and [action] runs on a tap.
 */
data class AdBannerModel(
    val spot: AdSpot? = null,
    val background: Int,
    val icon: Int? = null,
    val arrow: Int? = null,
    val attributedTitle: LocalizedText,
    val marginLeft: Int? = null,
    val marginRight: Int? = null,
    val action: (() -> Unit)? = null,
    val location: Location,
    val screenType: ScreenType,
) {
    enum class Location { TOP, BOTTOM }

    /** Where the banner sits, for analytics: e.g. "categorylist/top". */
    val locationPath: String
        get() = "${screenType.name.lowercase()}/${location.name.lowercase()}"
}
