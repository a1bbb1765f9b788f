/*
 * Decides which ad content appears around a study object and builds it for the hosting activity.
 * topAdBanner and bottomAdBanner first apply style-based placement checks and the ad-free flag,
 * then pick an enabled ad spot or a more-apps house entry. simpleAd and moreAppsAd turn that pick
 * into an AdBannerModel, and makeAdBannerViewFrom turns a model into a view. createNativeAdView
 * separately inflates a list cell and places the menu-cell native ad inside it.
 */
package jp.co.renmeto.quiz_kit.model.usecase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import feature.FeatureFlags
import feature.FeatureRegistry
import jp.co.renmeto.app_kit.ad.AdSpot
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.ad.AdManager
import jp.co.renmeto.quiz_kit.ad.AdaptiveListBannerView
import jp.co.renmeto.quiz_kit.ad.AppHouseAd
import jp.co.renmeto.quiz_kit.model.entity.data.AdBannerModel
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGateway
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.StudyObject
import jp.co.renmeto.quiz_kit.model.study.Subject
import jp.co.renmeto.quiz_kit.model.study.SubjectGroup
import jp.co.renmeto.quiz_kit.service.common.AccessAnalysisTracker
import network.NetworkState
import text.LocalizedText

/**
 * Every dependency has a shared default and can be replaced through the constructor; when tracker
 * is null, moreAppsAd skips its impression and click events.
 */
class AdUseCaseImpl(
        override val activity: FragmentActivity,
        private val adManager: AdManager = AppServices.adManager(),
        private val resource: ResourceGateway = ResourceGatewayImpl.shared,
        private val features: FeatureFlags = FeatureRegistry.shared,
        private val string: StringsRepository = StringsRepositoryImpl.shared,
        private val tracker: AccessAnalysisTracker? = AppServices.accessAnalysisTracker(),
        private val style: StylePropertyRepository = StylePropertyRepositoryImpl.shared
) : AdUseCase {
    /**
     * The returned cell is full width and has the study-object cell height, so it matches the size
     * of the regular study cells.
     */
    override fun createNativeAdView(): View? {
        val menuCellNative = adManager.menuCellNative

        if (menuCellNative.adEnabled) {
            val view = LayoutInflater.from(activity).inflate(style.subjectNativeAd, null)
            val cellHeight = activity.resources.getDimensionPixelSize(R.dimen.qk_style_basic_study_object_cell_all_layout_height)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight)

            val cellAllContainer = view.findViewById<RelativeLayout>(R.id.qk_study_object_cell)
            val nativeAdView = menuCellNative.createNativeAdView(activity, style.nativeAd)
            nativeAdView.load(activity)

            // A view can have only one parent, and addView throws if the native view is still
            // attached elsewhere, so it is detached first.
            if (nativeAdView.parent != null) {
                val nativeAd = nativeAdView.parent as ViewGroup
                nativeAd.removeView(nativeAdView)
            }

            cellAllContainer.addView(nativeAdView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
            return view
        }

        return null
    }

    /**
     * With no network it shows the offline prompt and stops; otherwise it opens more apps and logs
     * a more_apps event labelled at/<screen name>/<param>.
     */
    private fun openMoreApps(screenName: String, param: String) {
        if (!NetworkState.isOnline(activity)) {
            Toast.makeText(activity, string.offlinePrompt, Toast.LENGTH_LONG).show()
            return
        }
        val app = AppServices.AppContainer.config()
        app.openMoreApplications(activity)
        AppServices.accessAnalysisTracker().trackEvent(activity, "more_apps", "at/${screenName}/$param")
    }

    /**
     * The list always has two entries, top then bottom, and either may be null.
     */
    override fun createAdBannerModels(study: StudyObject, screen: ScreenType): List<AdBannerModel?> {
        return listOf(topAdBanner(study, screen), bottomAdBanner(study, screen))
    }

    /**
     * The placement checks (true marks the top position) and the ad-free flag return null before
     * any spot is considered. The when then takes the first match: the subject banner (subjects
     * only), the more-apps banner spot, the list banner spot, and finally the more-apps house
     * entry.
     */
    override fun topAdBanner(study: StudyObject, screen: ScreenType): AdBannerModel? {
        val location = AdBannerModel.Location.TOP
        val adSubjectBanner = adManager.subjectMoreAppsBannerAdSpot
        val adBanner = adManager.moreAppsBannerAdSpot
        val adList = adManager.listBannerAdSpot
        if (study is SubjectGroup && !style.canAddMoreAppsOnStudyGroupFor(study, true)) {
            return null
        }
        if (study is Subject && !style.canAddMoreAppsOnStudySubjectFor(study, true)) {
            return null
        }
        if (features.isAdFree) {
            return null
        }
        return when {
            study is Subject && adSubjectBanner.enabled -> {
                simpleAd(adSubjectBanner, screen, location)
            }
            adBanner.enabled -> {
                simpleAd(adBanner, screen, location)
            }
            adList.enabled -> {
                simpleAd(adList, screen, location)
            }
            // A Subject gets the house entry only if moreAppsHasSubject is also set, while a group
            // needs only isMoreAppsEnabled. For example, a Subject with every spot disabled, more
            // apps enabled and moreAppsHasSubject off ends at null.
            features.isMoreAppsEnabled && study is Subject && features.moreAppsHasSubject -> {
                return moreAppsAd(study, screen, location)
            }
            features.isMoreAppsEnabled && study !is Subject -> {
                moreAppsAd(study, screen, location)
            }
            else -> null
        }
    }

    /**
     * The bottom slot offers only the list banner spot and has no more-apps fallback, so it is
     * null whenever that spot is disabled.
     */
    override fun bottomAdBanner(study: StudyObject, screen: ScreenType): AdBannerModel? {
        val location = AdBannerModel.Location.BOTTOM
        val adList = adManager.listBannerAdSpot
        if (study is SubjectGroup && !style.canAddMoreAppsOnStudyGroupFor(study, false)) {
            return null
        }
        if (study is Subject && !style.canAddMoreAppsOnStudySubjectFor(study, false)) {
            return null
        }
        if (features.isAdFree) {
            return null
        }
        return when {
            adList.enabled -> {
                simpleAd(adList, screen, location)
            }
            else -> null
        }
    }

    /**
     * Builds an ad-styled banner tied to the given spot, with a fixed title, background, arrow and
     * margins and an empty action.
     */
    private fun simpleAd(adBanner: AdSpot, screenType: ScreenType, location: AdBannerModel.Location): AdBannerModel {
        return AdBannerModel(
                attributedTitle = LocalizedText.create(string.adTextColorString, R.color.qk_challenge_list_special_cell_text_color),
                background = R.drawable.qk_challenge_list_ad_cell_background,
                arrow = R.drawable.ic_baseline_play_arrow_24,
                marginLeft = R.dimen.qk_challenge_list_quiz_cell_layout_margin,
                marginRight = R.dimen.qk_challenge_list_quiz_cell_layout_margin_zero,
                spot = adBanner,
                action = {},
                location = location,
                screenType = screenType
        )
    }

    /**
     * The impression is logged each time a model is built, not when it is displayed. The first
     * model exists only to supply locationPath. The returned copy replaces the action with one
     * that opens more apps using the study object's log name and id, then logs a click.
     */
    private fun moreAppsAd(studyObject: StudyObject, screenType: ScreenType, location: AdBannerModel.Location): AdBannerModel {
        val model = AdBannerModel(
                attributedTitle = LocalizedText.create(string.moreAppsCellTitle,
                        R.color.qk_challenge_list_special_cell_text_color,
                        R.dimen.qk_challenge_list_title_text_size),
                icon = R.drawable.qk_challenge_list_developer_more_apps,
                background = R.drawable.qk_challenge_list_more_apps_developer_cell_background,
                arrow = R.drawable.ic_baseline_play_arrow_24,
                action = {},
                location = location,
                screenType = screenType
        )
        tracker?.trackEvent(activity, "house_ad", "${model.locationPath}/more_apps/imp")
        return model.copy(
                action = {
                    openMoreApps(studyObject.getLogName(), studyObject.id)
                    tracker?.trackEvent(activity, "house_ad", "${model.locationPath}/more_apps/click")
                }
        )
    }

    /**
     * Uses the same offline guard as openMoreApps, then lets the house ad promote itself from the
     * activity.
     */
    private fun openHouseAd(ad: AppHouseAd) {
        if (!NetworkState.isOnline(activity)) {
            Toast.makeText(activity, string.offlinePrompt, Toast.LENGTH_LONG).show()
            return
        }
        ad.promote(activity)
    }

    /**
     * A null banner yields null, so the null slots from createAdBannerModels can be passed
     * straight through.
     */
    override fun makeAdBannerViewFrom(banner: AdBannerModel?): AdaptiveListBannerView? {
        return banner?.let { AdaptiveListBannerView.from(activity, it) }
    }
}
