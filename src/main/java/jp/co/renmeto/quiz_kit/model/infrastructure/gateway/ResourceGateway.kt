/*
 * Declares the app's configuration values. These cover feature switches, URLs, labels, billing
 * product IDs, and handwriting recognition defaults. Callers read them as typed properties rather
 * than resolving resource IDs themselves. Every member is read-only, so any caching or re-reading
 * policy is left to the implementation.
 */
package jp.co.renmeto.quiz_kit.model.infrastructure.gateway

/**
 * res/values のデータにアクセスするための Gateway インターフェイス。
 */
interface ResourceGateway {

    val ankiCardFeature: Boolean

    val ankiCardMenuName: String

    val appUrl: String

    val awardCertificateOnNavBar: Boolean

    val billingEnabled: Boolean

    val billingPromotionScreen: String

    val bookmark: Boolean

    val bookmarkHasSubject: Boolean

    val courseSelection: Boolean

    val cssFileName: String

    val deepLink: Boolean

    val descriptionIsInCenter: Boolean

    val localeEnFeature: Boolean

    val mathJaxTegakiFeature: Boolean

    val menuUIVersion: Int

    val moreAppsEnabled: Boolean

    val moreAppsHasSubject: Boolean

    val player: Boolean

    val privacyPolicyEnabled: Boolean

    val privacyPolicyUrl: String

    /**
     * In the shipped implementation this follows the order of the string-array resource, and is an
     * empty list when the array has no items.
     */
    val productIDs: List<String>

    val remoteConfig: Boolean

    val returnText: String

    val rubyTextFeature: Boolean

    val survival: Boolean

    val tegakiFeatureEnabled: Boolean

    val tegakiRecognitionLatency: Int

    val tegakiRecognitionLevel: String

    val termsOfUseUrl: String

    val testQuiz: Boolean

    val testQuizHasSubject: Boolean

    val transactionURL: String

    val isNinjaAppStyleMenuAnimationEnabled: Boolean

    val isShikaku: Boolean
}
