/*
 * Robolectric tests of the SettingsActivity preference screen. Rows are found by title in the
 * preference tree and clicked, and each click's effect is checked through the activity it starts
 * or the latest AlertDialog. The flashcard test first stores a cleared state, so the reset has
 * something to undo.
 */
package jp.co.renmeto.quiz_kit.view.setting

import android.app.AlertDialog
import android.os.Looper
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardStatus
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.view.common.activity.SettingsActivity
import jp.co.renmeto.quiz_kit.view.common.activity.TextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * setup() takes the activity to resumed, and the cast fails the test if the fragment in
     * android.R.id.content is not an AppSettingsFragment.
     */
    private fun settings(): AppSettingsFragment =
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(android.R.id.content) as AppSettingsFragment

    /**
     * Lists only a group's direct children, so nested rows are reached by calling row on each
     * category in turn.
     */
    private fun PreferenceGroup.rows(): List<Preference> = (0 until preferenceCount).map { getPreference(it) }

    /**
     * first() throws when no row has that title, which fails the test.
     */
    private fun PreferenceGroup.row(title: String): Preference = rows().first { it.title == title }

    @Test
    fun informationRowsShowAndLicenseOpensTheLicenseText() {
        val fragment = settings()
        val information = fragment.preferenceScreen.row("情報") as PreferenceGroup
        assertEquals(listOf("特定商取引法に基づく表記", "License", "プライバシーポリシー", "バージョン情報"), information.rows().map { it.title })
        assertEquals("英単語クイズ ver.1.0", information.row("バージョン情報").summary)
        information.row("License").performClick()
        // Robolectric does not start the requested activity, so the recorded intent is used to
        // build TextActivity by hand.
        val intent = shadowOf(fragment.requireActivity()).nextStartedActivity
        val text = Robolectric.buildActivity(TextActivity::class.java, intent).setup().get()
        // The check expects a ScrollView as the content's first child, wrapping a TextView.
        val shown = ((text.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ScrollView).getChildAt(0) as TextView).text
        assertEquals("License", text.title)
        assertTrue(shown.contains("Apache License, Version 2.0"))
    }

    @Test
    fun flashcardResetAsksAndYesResetsTheStoredSortState() {
        // Every card is marked CLEARED and saved, so that the reset has a visible effect.
        AppServices.flashcardSortState().apply { items.forEach { it.status = AnkicardStatus.CLEARED } }.save()
        (settings().preferenceScreen.row("暗記カード") as PreferenceGroup).row("暗記カードのリセット").performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("暗記カードの振り分け状態をリセットしますか？", shadowOf(ask).message)
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs the work posted by the Yes button before storage is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Statuses are stored raw and converted with AnkicardStatus.from, and the !! fails the
        // test on a null entry.
        assertTrue(UserDataRepositoryImpl.shared.loadAnkicardData().all { AnkicardStatus.from(it!!.status) == AnkicardStatus.UNCHALLENGED })
        // The reset opens a second dialog, which is now the latest one.
        assertEquals("暗記カードの振り分け状態をリセットしました", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
    }
}
