package jp.co.renmeto.quiz_kit.model.infrastructure.gateway

import android.content.SharedPreferences

/** The app's label, deeplink scheme, package name and preferences file. */
interface AppInfoGateway {
    val appName: String
    val deeplinkScheme: String
    val packageName: String
    val preference: SharedPreferences
}
