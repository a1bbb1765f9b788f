/*
 * Builds the app settings screen in code inside onCreatePreferences, appending sections to the
 * root PreferenceScreen in a fixed order: StudyCast, the base class's common settings, tegaki
 * recognition, app-type reset settings, flashcard reset and finally information. The middle
 * sections are gated by a feature check, a boolean resource, a nullable factory result or a
 * FeatureRegistry flag. The common and information sections are always added. Within the
 * information section, the shared ResourceGateway decides whether the transaction and
 * privacy-policy rows appear. Click listeners open an activity, a URL or a dialog, and each
 * returns true to mark the click as handled.
 */
package jp.co.renmeto.quiz_kit.view.setting

import features.FeatureRegistry

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent

import androidx.preference.ListPreference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat

import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.feature.StudyCastConnectionFeature
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGateway
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.TegakiRecognitionLatency
import jp.co.renmeto.quiz_kit.model.study.TegakiRecognitionLevel
import jp.co.renmeto.quiz_kit.view.common.activity.TextActivity

import launcher.AppStoreLauncher
import links.LinkOpener

class AppSettingsFragment : BaseSettingsFragment() {
    /**
     * The shared gateway supplies the billing and privacy-policy flags and the transaction URL.
     */
    private val resourceGateway: ResourceGateway = ResourceGatewayImpl.shared

    /**
     * Rows go under one category in a fixed order: transaction only when billing is enabled,
     * license always, privacy policy only when enabled, and version information last.
     */
    private fun addInformationSection(root: PreferenceScreen) {
        PreferenceCategory(root.context).also { category ->
            category.setTitle(R.string.qk_settings_information)
            // The category joins root before any child is added to it, so each child is added to a
            // group that is already in the preference hierarchy.
            root.addPreference(category)
            if (resourceGateway.billingEnabled) {
                category.addPreference(createTransactionScreen(root))
            }
            category.addPreference(createLicenseScreen(root))
            if (resourceGateway.privacyPolicyEnabled) {
                category.addPreference(createPrivacyPolicyScreen(root))
            }
            addVersionInformation(category)
        }
    }

    /**
     * The literal "License" is both the row title and the title extra given to TextActivity. The
     * text extra is rebuilt by buildLicenseText on every click.
     */
    private fun createLicenseScreen(root: PreferenceScreen): PreferenceScreen {
        val licenseScreen = preferenceManager.createPreferenceScreen(root.context)
        licenseScreen.setTitle("License")
        licenseScreen.setOnPreferenceClickListener {
            val intent = Intent(activity, TextActivity::class.java)
            intent.putExtra(
                "jp.co.renmeto.quiz_kit.title_name",
                "License"
            )
            intent.putExtra(
                "jp.co.renmeto.quiz_kit.text",
                buildLicenseText()
            )
            startActivity(intent)
            true
        }
        return licenseScreen
    }

    private fun buildLicenseText(): String {
        var soundSource = getString(R.string.qk_settings_sound_copyright_text)
        if (resources.getBoolean(R.bool.qk_feature_tegaki_enabled)) {
            soundSource += "\n\n" + getString(R.string.qk_settings_kanji_stroke_font_copyright)
        }
        soundSource += "\n\n" + resources.getString(R.string.qk_settings_apache_licence_2_0)
        return soundSource
    }

    private fun createPrivacyPolicyScreen(root: PreferenceScreen): PreferenceScreen {
        val licenseScreen = preferenceManager.createPreferenceScreen(root.context)
        licenseScreen.setTitle(resources.getString(R.string.qk_privacy_policy))
        licenseScreen.setOnPreferenceClickListener {
            // requireContext throws IllegalStateException if the fragment is not attached when the
            // row is clicked.
            LinkOpener.openPrivacyPolicy(requireContext())
            true
        }
        return licenseScreen
    }

    private fun addFlashcardResetSection(root: PreferenceScreen) {
        val category = PreferenceCategory(root.context)
        // The category, row and dialog texts are fixed Japanese strings, while the Yes, No and OK
        // buttons use string resources.
        category.setTitle("暗記カード")
        root.addPreference(category)
        val resetScreen = preferenceManager.createPreferenceScreen(root.context)
        resetScreen.setTitle("暗記カードのリセット")
        resetScreen.setOnPreferenceClickListener {
            // Choosing Yes resets and saves the shared flashcard sort state, then shows a
            // confirmation. No passes a null listener, so the dialog only closes and nothing
            // changes.
            AlertDialog.Builder(resetScreen.context)
                .setMessage("暗記カードの振り分け状態をリセットしますか？")
                .setPositiveButton(resetScreen.context.getString(R.string.qk_yes)) { _: DialogInterface?, _: Int ->
                    AppServices.flashcardSortState().reset()
                    // save runs after reset, so what gets saved is the state that reset() leaves.
                    AppServices.flashcardSortState().save()
                    AlertDialog.Builder(resetScreen.context)
                        .setMessage("暗記カードの振り分け状態をリセットしました")
                        .setPositiveButton(R.string.qk_ok, null)
                        .show()
                }
                .setNegativeButton(resetScreen.context.getString(R.string.qk_no), null)
                .show()
            // The listener returns true as soon as the dialog is shown, before the user answers,
            // because AlertDialog show() does not block.
            true
        }
        category.addPreference(resetScreen)
    }

    private fun addStudyCastSection(root: PreferenceScreen) {
        val category = PreferenceCategory(root.context)
        category.setTitle("StudyCast連携")
        root.addPreference(category)
        val preference = SwitchPreferenceCompat(root.context)
        // The key and the default both come from the same nullable connection. When it is null,
        // the switch gets a null key and a null default.
        preference.setKey(StudyCastConnectionFeature.connection?.sharedPreferencesOnOffKey)
        preference.setTitle("StudyCast連携")
        preference.setDefaultValue(StudyCastConnectionFeature.connection?.isConnected)
        preference.setSummaryOn("オン")
        preference.setSummaryOff("オフ")
        category.addPreference(preference)
    }

    /**
     * For each of the two list rows, entries and entry values are matched by index, so
     * entryStrings and valueStrings must yield lists of the same length and order.
     */
    private fun addTegakiRecognitionSection(root: PreferenceScreen) {
        PreferenceCategory(root.context).also { category ->
            category.setTitle(R.string.qk_settings_tegaki_recognition)
            root.addPreference(category)
            ListPreference(root.context).also {
                // The level row is keyed by the class's fully qualified name, while the latency
                // row uses the KEY constant.
                it.setKey(TegakiRecognitionLevel::class.java.name)
                it.setTitle(R.string.qk_settings_tegaki_recognition_level)
                val context = root.context
                it.setSummary(TegakiRecognitionLevel.currentValue(context).resID)
                // The level default is the current value as a string, so it selects an entry only
                // when that string appears in valueStrings().
                it.setDefaultValue(TegakiRecognitionLevel.currentValue(context).toString())
                it.setEntries(
                    TegakiRecognitionLevel.entryStrings(context).toTypedArray(),
                )
                it.setEntryValues(
                    TegakiRecognitionLevel.valueStrings().toTypedArray(),
                )
            }.let(category::addPreference)
            ListPreference(root.context).also {
                it.setKey(TegakiRecognitionLatency.KEY)
                it.setTitle(R.string.qk_settings_tegaki_recognition_latency)
                // Unlike the level row, the latency default comes from defaultValue rather than
                // the current value, and it reads the preference's own context.
                it.setDefaultValue(TegakiRecognitionLatency.defaultValue(it.context).toString())
                val context = root.context
                // The summary is computed once here from the current latency value's name.
                it.setSummary(TegakiRecognitionLatency.currentValue(context).getName(context))
                it.setEntries(
                    TegakiRecognitionLatency.entryStrings(context).toTypedArray(),
                )
                it.setEntryValues(
                    TegakiRecognitionLatency.valueStrings().toTypedArray(),
                )
            }.let(category::addPreference)
        }
    }

    private fun createTransactionScreen(
        root: PreferenceScreen,
        strings: StringsRepository = StringsRepositoryImpl.shared,
    ): PreferenceScreen {
        val screen = preferenceManager.createPreferenceScreen(root.context)
        screen.setTitle(strings.transaction)
        screen.setOnPreferenceClickListener {
            // transactionURL is read from resourceGateway when the row is clicked, not when the
            // row is created.
            AppStoreLauncher.openUrl(
                requireContext(), resourceGateway.transactionURL,
                true, true
            )
            true
        }
        return screen
    }

    private fun addVersionInformation(category: PreferenceCategory) {
        val version = preferenceManager.createPreferenceScreen(category.context)
        version.setTitle(R.string.qk_version_information)
        // The summary combines the application information with the qk_app_name string and is
        // computed once. Because the row is not selectable, it has no click action.
        version.setSummary(
            AppServices.applicationInformation().getHumanReadbleVersionName(
                category.context, category.context.getString(
                    R.string.qk_app_name
                )
            )
        )
        version.setSelectable(false)
        category.addPreference(version)
    }

    override fun onCreatePreferences(root: PreferenceScreen) {
        // The StudyCast section is added only when the feature reports itself enabled for this
        // context.
        if (StudyCastConnectionFeature.enabled(root.context)) {
            addStudyCastSection(root)
        }
        addCommonSettings(root, false)
        if (resources.getBoolean(R.bool.qk_feature_tegaki_enabled)) {
            addTegakiRecognitionSection(root)
        }
        // createResetSettings may return null, and only a non-null preference is added to root.
        val resetSetting = AppServices.applicationInformation().appType.createResetSettings(this, root)
        if (resetSetting != null) {
            root.addPreference(resetSetting)
        }
        if (FeatureRegistry.shared.isAnkiCardEnabled) {
            addFlashcardResetSection(root)
        }
        // Adding this section last puts the information category at the bottom of the screen.
        addInformationSection(root)
    }
}
