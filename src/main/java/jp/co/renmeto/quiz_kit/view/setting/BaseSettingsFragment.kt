package jp.co.renmeto.quiz_kit.view.setting

import android.os.Bundle
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.view.common.activity.SettingsActivity

/**
 * Settings on the app's preferences file (the one user data reads): builds an empty screen and
 * hands it to [onCreatePreferences]; [addCommonSettings] adds the settings every app has.
 */
abstract class BaseSettingsFragment : PreferenceFragmentCompat() {

    abstract fun onCreatePreferences(root: PreferenceScreen)

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        preferenceManager.sharedPreferencesName = "${requireContext().packageName}_pref"
        val root = preferenceManager.createPreferenceScreen(requireContext())
        preferenceScreen = root
        onCreatePreferences(root)
    }

    /** The common section: the sound switch, and with [isDebug] the entry to the debug settings. */
    fun addCommonSettings(root: PreferenceScreen, isDebug: Boolean) {
        val category = PreferenceCategory(root.context)
        category.setTitle(R.string.qk_settings_common)
        root.addPreference(category)
        category.addPreference(SwitchPreferenceCompat(root.context).apply {
            key = "sound_on"
            setTitle(R.string.qk_settings_sound)
            setDefaultValue(true)
        })
        if (isDebug) {
            category.addPreference(preferenceManager.createPreferenceScreen(root.context).apply {
                setTitle(R.string.qk_settings_debug)
                setOnPreferenceClickListener {
                    SettingsActivity.startDebugSettings(requireActivity())
                    true
                }
            })
        }
    }
}
