/*
 * Declares the ad operations a screen uses: a native ad cell view, top and bottom banner models
 * picked per study object and screen, and views built from those models.
 */
package jp.co.renmeto.quiz_kit.model.usecase

import android.view.View
import androidx.fragment.app.FragmentActivity
import jp.co.renmeto.quiz_kit.ad.AdaptiveListBannerView
import jp.co.renmeto.quiz_kit.model.entity.data.AdBannerModel
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import jp.co.renmeto.quiz_kit.model.study.StudyObject

interface AdUseCase {
    val activity: FragmentActivity

    /**
     * Returns null when the native ad spot is disabled.
     */
    fun createNativeAdView(): View?

    fun createAdBannerModels(
            study: StudyObject,
            screen: ScreenType
    ): List<AdBannerModel?>

    fun topAdBanner(
            study: StudyObject,
            screen: ScreenType
    ): AdBannerModel?

    fun bottomAdBanner(
            study: StudyObject,
            screen: ScreenType
    ): AdBannerModel?

    fun makeAdBannerViewFrom(banner: AdBannerModel?): AdaptiveListBannerView?
}
