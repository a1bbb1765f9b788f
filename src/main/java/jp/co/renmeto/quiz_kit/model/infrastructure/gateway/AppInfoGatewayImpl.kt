/*
 * Supplies app identity from the application context: display label, package name, a deeplink
 * scheme from manifest metadata, and a private preferences file named after the package. One
 * instance is built lazily on the first read of shared. Manifest info is loaded once when it is
 * built, while the other values are re-read on every access.
 */
package jp.co.renmeto.quiz_kit.model.infrastructure.gateway

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import jp.co.renmeto.quiz_kit.QuizApplication

internal class AppInfoGatewayImpl : AppInfoGateway {
    companion object {
        // NOTE: LazyThreadSafetyMode.SYNCHRONIZED でスレッド安全にする
        val shared: AppInfoGateway by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppInfoGatewayImpl()
        }
    }

    override val appName: String get() = context.packageManager.getApplicationLabel(context.applicationInfo).toString()

    /**
     * Empty string when loading the manifest info failed, there is no metadata bundle, or the key
     * is absent.
     */
    override val deeplinkScheme: String get() = appInfo?.metaData?.getString("deeplink_scheme").orEmpty()

    override val packageName: String get() = context.packageName

    override val preference: SharedPreferences get() = context.getSharedPreferences("${packageName}_pref", Context.MODE_PRIVATE)

    /**
     * Must stay declared above the init block, because initializers run in declaration order and
     * the init block reads context.
     */
    private val context: Context = QuizApplication.shared().applicationContext

    private val appInfo: ApplicationInfo?
    init {
        appInfo = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (t: Throwable) {
            null
        }
    }
}
