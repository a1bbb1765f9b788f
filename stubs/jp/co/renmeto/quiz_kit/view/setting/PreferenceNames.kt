// Maps the obfuscated member names of androidx.preference (Preference 1.2.1), as the settings
// fragment calls them, onto that served library. Declared in the caller's package so the calls
// resolve without imports.
package jp.co.renmeto.quiz_kit.view.setting

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.TwoStatePreference

/** addPreference */
fun PreferenceGroup.F0(preference: Preference): Boolean = addPreference(preference)

/** setTitle(int) */
fun Preference.y0(titleResId: Int) = setTitle(titleResId)

/** setTitle(CharSequence) */
fun Preference.z0(title: CharSequence?) = setTitle(title)

/** setOnPreferenceClickListener */
fun Preference.s0(listener: Preference.OnPreferenceClickListener) = setOnPreferenceClickListener(listener)

/** setKey */
fun Preference.p0(key: String?) = setKey(key)

/** setDefaultValue */
fun Preference.l0(value: Any?) = setDefaultValue(value)

/** setSummary(int) */
fun Preference.v0(summaryResId: Int) = setSummary(summaryResId)

/** setSummary(CharSequence) */
fun Preference.w0(summary: CharSequence?) = setSummary(summary)

/** setSelectable */
fun Preference.u0(selectable: Boolean) = setSelectable(selectable)

/** setSummaryOn */
fun TwoStatePreference.O0(summary: CharSequence?) = setSummaryOn(summary)

/** setSummaryOff */
fun TwoStatePreference.N0(summary: CharSequence?) = setSummaryOff(summary)

/** setEntries */
fun ListPreference.R0(entries: Array<out CharSequence>) = setEntries(entries)

/** setEntryValues */
fun ListPreference.S0(entryValues: Array<out CharSequence>) = setEntryValues(entryValues)
