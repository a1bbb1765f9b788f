// Stand-in for the app's Firebase Remote Config wrapper (Firebase is not served here): the values
// fetched from the console, by key. Nothing is fetched, so it stays empty unless a test puts some in.
package jp.co.renmeto.quiz_kit.model.feature

object FirebaseRemoteConfigFeature {
    val values: MutableMap<String, Any> = mutableMapOf()
}
