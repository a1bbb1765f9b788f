/*
 * Drives the menu screens on the shipped data: a course's subject list, a subject's category list,
 * and the cells and bar item of that list. Each test launches the activity through
 * ActivityScenario with an optional subject-id extra and keeps the activity handed to onActivity.
 * It taps a Compose node by its text or content description, then reads the next started intent
 * from the activity's shadow to check the target class and its extras, or checks the stored
 * setting the tap changed.
 */
package jp.co.renmeto.quiz_kit.view.menu

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cb.SubjectIntentReader
import extras.CategoryIntentExtras
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.view.ankicard.AnkicardSortingActivity
import jp.co.renmeto.quiz_kit.view.menu.categorylist.activity.DrillStudySubjectActivity
import jp.co.renmeto.quiz_kit.view.menu.challengelist.activity.ChallengeListActivity
import jp.co.renmeto.quiz_kit.view.menu.subjectlist.activity.DrillStudySubjectGroupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun <A : Activity> launch(type: Class<A>, subjectId: String? = null): A {
        // A null subjectId still puts the extra, with a null value; the subject-list launch passes
        // none.
        val intent = Intent(ApplicationProvider.getApplicationContext(), type).putExtra(SubjectIntentReader.EXTRA_SUBJECT_ID, subjectId)
        lateinit var activity: A
        // onActivity returns only after its block has run, so activity is set before the return;
        // the scenario itself is not kept.
        ActivityScenario.launch<A>(intent).onActivity { activity = it }
        return activity
    }

    @Test
    fun subjectListShowsTheCourseSubjectsAndOpensTheTappedOne() {
        val activity = launch(DrillStudySubjectGroupActivity::class.java)
        compose.onNodeWithText("レベル1").assertExists()
        // Tapping a subject starts the category list with that subject's id.
        compose.onNodeWithText("レベル2").performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DrillStudySubjectActivity::class.java.name, started.component?.className)
        assertEquals("level2", started.getStringExtra(SubjectIntentReader.EXTRA_SUBJECT_ID))
    }

    @Test
    fun categoryListShowsClearedCountsAndOpensTheChallengeList() {
        // The first quiz of the first category cleared with full marks: 2 of that category's 4
        // questions.
        UserDataRepositoryImpl.shared.saveQuizResult("level1_noun1_1", 2, true, 30_000)
        val activity = launch(DrillStudySubjectActivity::class.java, "level1")
        // Only the category with the saved result shows 2 / 4; the three others show 0 / 4.
        compose.onNodeWithText("2 / 4").assertExists()
        compose.onAllNodesWithText("0 / 4").assertCountEquals(3)
        // performScrollTo brings the cell into view first, in case the list does not show it at
        // launch.
        compose.onNodeWithText("名詞1").performScrollTo().performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ChallengeListActivity::class.java.name, started.component?.className)
        // The category in the started intent is read back with the same CategoryIntentExtras
        // helper that writes it.
        assertEquals("level1_noun1", CategoryIntentExtras.categoryFrom(started).id)
    }

    @Test
    fun theFlashCardCellStartsTheCardSorting() {
        val activity = launch(DrillStudySubjectActivity::class.java, "level1")
        compose.onNodeWithText(ResourceGatewayImpl.shared.ankiCardMenuName).performClick()
        assertEquals(AnkicardSortingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun bookmarksWithoutBookmarkedQuestionsShowTheDialogAndStartNothing() {
        val activity = launch(DrillStudySubjectActivity::class.java, "level1")
        compose.onNodeWithText("\u2714\ufe0e再チェック問題").performClick()
        // No question is bookmarked in a fresh test, so the error text appears and nothing is
        // started.
        compose.onNodeWithText(StringsRepositoryImpl.shared.bookmarkError).assertExists()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun theSoundItemFlipsTheStoredSoundSetting() {
        launch(DrillStudySubjectActivity::class.java, "level1")
        val before = UserDataRepositoryImpl.shared.isSoundOn
        // The first bar item, found by content description, is the sound toggle: one tap inverts
        // the stored flag.
        compose.onNodeWithContentDescription("バーアイテム0").performClick()
        assertEquals(!before, UserDataRepositoryImpl.shared.isSoundOn)
    }
}
