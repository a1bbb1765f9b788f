/*
 * Chooses one settings fragment by the intent's debug flag and puts it in the activity's content
 * area; the companion's two starters are the only shown way to set that flag. The debug fragment
 * first adds the app type's own debug category to the root. It then appends one list preference to
 * that category, and whatever is chosen there is passed on to the remote config use case.
 */
package jp.co.renmeto.quiz_kit.view.common.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.ListPreference
import androidx.preference.PreferenceScreen
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.usecase.RemoteConfigUseCaseImpl
import jp.co.renmeto.quiz_kit.view.setting.AppSettingsFragment
import jp.co.renmeto.quiz_kit.view.setting.BaseSettingsFragment

/** Hosts the settings, or with [EXTRA_DEBUG] the app type's debug settings. */
class SettingsActivity : AppCompatActivity() {

    /** The app type's debug section, with the menu UI version override of the remote config. */
    class DebugSettingsFragment : BaseSettingsFragment() {
        override fun onCreatePreferences(root: PreferenceScreen) {
            val category = AppServices.applicationInformation().appType.createDebugSettings(this, root)
            root.addPreference(category)
            category.addPreference(ListPreference(root.context).apply {
                key = "debug_menu_ui_version"
                title = "Menu UI version"
                entries = arrayOf("Remote config", "1", "2")
                // Each value reaches setupForDebug through toIntOrNull: "1" and "2" give those
                // numbers, and the first entry's value, not being a number, gives null.
                entryValues = arrayOf("", "1", "2")
                setOnPreferenceChangeListener { _, value ->
                    RemoteConfigUseCaseImpl.shared.setupForDebug((value as String).toIntOrNull())
                    // Returning true lets the preference store the new choice; false would keep
                    // the old one.
                    true
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.qk_settings)
        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment it had and adding another would stack a second one. commitNow attaches the
        // fragment before onCreate returns.
        if (savedInstanceState == null) {
            val fragment = if (intent.getBooleanExtra(EXTRA_DEBUG, false)) DebugSettingsFragment() else AppSettingsFragment()
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        }
    }

    companion object {
        private const val EXTRA_DEBUG = "debug"

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }

        fun startDebugSettings(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java).putExtra(EXTRA_DEBUG, true))
        }
    }
}
