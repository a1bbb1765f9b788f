/*
 * Every switch is looked up in the resources on each access rather than cached. The only state
 * held is the Resources reference. The companion's shared instance is built from the application
 * context the first time it is read, so QuizApplication must be set up before any flag is used.
 * Properties and functions perform the same kind of lookup and differ only in how callers write
 * the access.
 */
package feature

import android.content.res.Resources
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.R

/**
 * The app's feature switches, read from res/values (bools and integers). [shared] is the one
 * instance; the name [FeatureRegistry] and the packages aa, features, featureflags and config
 * name this same class.
 */
class FeatureFlags(private val resources: Resources) {

    companion object {
        /**
         * SYNCHRONIZED ensures only one instance is built even when several threads ask for it at
         * once.
         */
        val shared: FeatureFlags by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Using the application context's resources ties the instance to no activity.
            FeatureFlags(QuizApplication.shared().applicationContext.resources)
        }
    }

    /**
     * getBoolean throws Resources.NotFoundException when a resource is absent. Every flag here
     * therefore needs a value in res/values.
     */
    val isAdFree: Boolean get() = resources.getBoolean(R.bool.qk_feature_ad_free)

    val isMoreAppsEnabled: Boolean get() = resources.getBoolean(R.bool.qk_feature_more_apps_enabled)

    val moreAppsHasSubject: Boolean get() = resources.getBoolean(R.bool.qk_feature_more_apps_has_subject)

    val awardCertificateOnNavBar: Boolean get() = resources.getBoolean(R.bool.qk_feature_is_quiz_category_award_certificate_button_on_navigation_bar)

    /** 2 is the carousel challenge list; any other value the classic one. */
    val menuUIVersion: Int get() = resources.getInteger(R.integer.qk_feature_menu_ui_version)

    val remoteConfig: Boolean get() = resources.getBoolean(R.bool.qk_feature_firebase_remote_config_enabled)

    val isRubyEnabled: Boolean get() = resources.getBoolean(R.bool.qk_feature_ruby_text_enabled)

    val animationEnabled: Boolean get() = resources.getBoolean(R.bool.qk_feature_animation_enabled)

    val descriptionIsInCenter: Boolean get() = resources.getBoolean(R.bool.qk_drill_quiz_cell_is_description_in_center)

    val player: Boolean get() = resources.getBoolean(R.bool.qk_feature_question_player_enabled)

    /**
     * Reads qk_feature_bookmarks_enabled, a different resource from the one isBookmarkEnabled()
     * reads, so the two can differ.
     */
    val bookmark: Boolean get() = resources.getBoolean(R.bool.qk_feature_bookmarks_enabled)

    val testQuiz: Boolean get() = resources.getBoolean(R.bool.qk_feature_test_quiz_enabled)

    /**
     * A separate resource from testQuiz. Either can be true while the other is false.
     */
    val testQuizHasSubject: Boolean get() = resources.getBoolean(R.bool.qk_feature_test_quiz_has_subject)

    val survival: Boolean get() = resources.getBoolean(R.bool.qk_feature_game_mode_enabled)

    val deepLink: Boolean get() = resources.getBoolean(R.bool.qk_feature_deeplink_enabled)

    val courseSelection: Boolean get() = resources.getBoolean(R.bool.qk_feature_course_selection_enabled)

    val isAnkiCardEnabled: Boolean get() = resources.getBoolean(R.bool.qk_feature_ankicard_enabled)

    val isRateAppEnabled: Boolean get() = resources.getBoolean(R.bool.qk_feature_rate_app_enabled)

    fun isBackgroundEnabled(): Boolean = resources.getBoolean(R.bool.qk_feature_background_enabled)

    fun isLikeEnabled(): Boolean = resources.getBoolean(R.bool.qk_feature_like_enabled)

    fun isKankenDeepLinkEnabled(): Boolean = resources.getBoolean(R.bool.qk_feature_kanken_deeplink_enabled)

    fun isRecordEnabled(): Boolean = resources.getBoolean(R.bool.qk_feature_record_enabled)

    /** The bookmark cell of a subject's list: bookmarks are kept per subject. */
    fun isBookmarkEnabled(): Boolean = resources.getBoolean(R.bool.qk_feature_bookmarks_has_subject)

    fun isHistoryEnabled(): Boolean = resources.getBoolean(R.bool.qk_feature_history_enabled)

    fun isHistoryAvailable(): Boolean = resources.getBoolean(R.bool.qk_feature_history_available)

    fun isSoundSettingEnabled(): Boolean = resources.getBoolean(R.bool.qk_feature_sound_setting_enabled)

    fun isMathExamEnabled(): Boolean = resources.getBoolean(R.bool.qk_feature_math_exam_enabled)
}

/**
 * A second name for this class, so code importing FeatureRegistry gets the same shared instance
 * and getters.
 */
typealias FeatureRegistry = FeatureFlags
