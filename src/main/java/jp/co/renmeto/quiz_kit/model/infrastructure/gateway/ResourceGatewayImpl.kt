/*
 * Maps each ResourceGateway property to one bundled resource value through a held Resources
 * object. Three loading styles are mixed. Plain initializers read once during construction. Lazy
 * delegates read on first access and then cache. Custom getters query resources again on every
 * read. A shared singleton is created on first use, and tests can build separate instances with
 * their own context.
 */
package jp.co.renmeto.quiz_kit.model.infrastructure.gateway

import android.content.Context
import android.content.res.Resources
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.R

/**
 * The resources default is computed from the context parameter, so the parameters must stay in
 * this order. Passing only a context still yields matching resources.
 */
internal class ResourceGatewayImpl(
    private val context: Context = QuizApplication.shared().applicationContext,
    private val resources: Resources = context.resources,
) : ResourceGateway {

    companion object {

        // NOTE: LazyThreadSafetyMode.SYNCHRONIZED でスレッド安全にする
        val shared: ResourceGateway by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ResourceGatewayImpl()
        }
    }

    /**
     * Read eagerly, so the resource is looked up while the constructor runs, and the value stays
     * fixed for this instance.
     */
    override val menuUIVersion: Int = resources.getInteger(R.integer.qk_feature_menu_ui_version)

    /**
     * Looked up on the first read only, then cached. Kotlin's default lazy is synchronized.
     */
    override val billingEnabled: Boolean by lazy { resources.getBoolean(R.bool.qk_feature_billing_enabled) }

    override val moreAppsEnabled: Boolean = resources.getBoolean(R.bool.qk_feature_more_apps_enabled)

    override val moreAppsHasSubject: Boolean = resources.getBoolean(R.bool.qk_feature_more_apps_has_subject)

    override val localeEnFeature: Boolean = resources.getBoolean(R.bool.qk_feature_data_en_enabled)

    override val descriptionIsInCenter: Boolean = resources.getBoolean(R.bool.qk_drill_quiz_cell_is_description_in_center)

    override val isShikaku: Boolean = resources.getBoolean(R.bool.is_shikaku)

    override val mathJaxTegakiFeature: Boolean = resources.getBoolean(R.bool.qk_feature_question_content_tegaki_view_enabled)

    override val ankiCardFeature: Boolean = resources.getBoolean(R.bool.qk_feature_ankicard_enabled)

    /**
     * Captured once at construction, so a later change in the held Resources object does not reach
     * this label. By contrast, returnText is re-read on each access.
     */
    override val ankiCardMenuName: String = resources.getString(R.string.qk_feature_ankicard_menu_name)

    override val rubyTextFeature: Boolean = resources.getBoolean(R.bool.qk_feature_ruby_text_enabled)

    override val transactionURL: String by lazy { resources.getString(R.string.qk_developer_transaction_url) }

    override val privacyPolicyEnabled: Boolean by lazy { resources.getBoolean(R.bool.qk_developer_privacy_policy_enabled) }

    /**
     * Getter-backed properties like this one hit resources on every read, so callers in tight
     * loops pay a lookup each time.
     */
    override val appUrl: String get() = resources.getString(R.string.qk_app_url)

    override val awardCertificateOnNavBar: Boolean get() = resources.getBoolean(R.bool.qk_feature_is_quiz_category_award_certificate_button_on_navigation_bar)

    override val billingPromotionScreen: String get() = resources.getString(R.string.qk_billing_promotion_screen)

    override val bookmark: Boolean get() = resources.getBoolean(R.bool.qk_feature_bookmarks_enabled)

    override val bookmarkHasSubject: Boolean get() = resources.getBoolean(R.bool.qk_feature_bookmarks_has_subject)

    override val courseSelection: Boolean get() = resources.getBoolean(R.bool.qk_feature_course_selection_enabled)

    override val cssFileName: String get() = resources.getString(R.string.qk_env_view_settings_challenge_css)

    override val deepLink: Boolean get() = resources.getBoolean(R.bool.qk_feature_deeplink_enabled)

    override val player: Boolean get() = resources.getBoolean(R.bool.qk_feature_question_player_enabled)

    override val privacyPolicyUrl: String get() = resources.getString(R.string.qk_developer_privacy_policy_url)

    /**
     * Each read builds a new list from the string array, so changing the returned list does not
     * affect later reads.
     */
    override val productIDs: List<String> get() = resources.getStringArray(R.array.qk_billing_product_ids).toList()

    override val remoteConfig: Boolean get() = resources.getBoolean(R.bool.qk_feature_firebase_remote_config_enabled)

    override val returnText: String get() = resources.getString(R.string.qk_back)

    override val survival: Boolean get() = resources.getBoolean(R.bool.qk_feature_game_mode_enabled)

    override val tegakiFeatureEnabled: Boolean get() = resources.getBoolean(R.bool.qk_feature_tegaki_enabled)

    /**
     * Returned as the integer resource stands, with no conversion applied here.
     */
    override val tegakiRecognitionLatency: Int get() = resources.getInteger(R.integer.qk_feature_tegaki_default_tegaki_recognition_latency_ms)

    override val tegakiRecognitionLevel: String get() = resources.getString(R.string.qk_feature_tegaki_default_tegaki_recognition_level)

    override val termsOfUseUrl: String get() = resources.getString(R.string.qk_developer_terms_of_use_url)

    override val testQuiz: Boolean get() = resources.getBoolean(R.bool.qk_feature_test_quiz_enabled)

    override val testQuizHasSubject: Boolean get() = resources.getBoolean(R.bool.qk_feature_test_quiz_has_subject)

    // Ninja 互換時のアニメーションを有効にするか
    override val isNinjaAppStyleMenuAnimationEnabled: Boolean get() = resources.getBoolean(R.bool.qk_feature_animation_enabled)
}
