/*
 * Resolves two app settings by checking remote config first and falling back to feature flags.
 * Each getter looks up a key in a remote value map and uses the flag when the key is missing or
 * holds a value of another type. The menu UI version also has a debug override that wins over both
 * sources.
 */
package jp.co.renmeto.quiz_kit.model.usecase

import features.FeatureFlags
import features.FeatureRegistry
import jp.co.renmeto.quiz_kit.model.feature.FirebaseRemoteConfigFeature

/**
 * リモート設定のUseCaseクラス
 */
class RemoteConfigUseCaseImpl private constructor(
    private val features: FeatureFlags = FeatureRegistry.shared,
    private val values: Map<String, Any> = FirebaseRemoteConfigFeature.values,
) : RemoteConfigUseCase {

    /**
     * The constructor is private, so callers use this instance; its default arguments, including
     * the remote value map, are read once when it is created.
     */
    companion object {
        val shared: RemoteConfigUseCaseImpl = RemoteConfigUseCaseImpl()
    }

    override val awardCertificateConfig: Boolean
        get() = Parameter.AwardCertificate.getValueFrom<Boolean>(values)
            ?: features.awardCertificateOnNavBar

    /**
     * Lookup order is debug override, then remote value, then flag: with no override and remote
     * value 2, the result is 2 whatever the flag says.
     */
    override val menuUIConfig: Int
        get() = menuUIConfigForDebug
            ?: Parameter.MenuUI.getValueFrom<Int>(values)
            ?: features.menuUIVersion

    /** デバッグ用 */
    override var menuUIConfigForDebug: Int? = null

    override fun setupForDebug(menuUIConfig: Int?) {
        menuUIConfigForDebug = menuUIConfig
    }

    // region Private
    private enum class Parameter(val key: String) {
        AwardCertificate("qk_feature_quiz_category_award_certificate_button_on_navigation_bar"),
        MenuUI("qk_feature_menu_ui_version");

        /**
         * Needs reified for the safe cast; a value stored under the key with another type, such as
         * a Long read as Int, gives null and so the flag fallback.
         */
        inline fun <reified T> getValueFrom(map: Map<String, Any>): T? {
            return map[key] as? T
        }
    }
    // endregion
}
