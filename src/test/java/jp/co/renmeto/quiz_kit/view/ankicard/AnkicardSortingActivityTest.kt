/*
 * Drives the flash-card sorting screen through its Compose UI on the shipped data. Each test
 * resets the Compose main dispatcher first, then launches AnkicardSortingActivity, with a
 * shared-preferences flag deciding whether the info dialog appears. The tests read the
 * remaining-of-total counter and the listed cards, and the sorting test then builds its own
 * AnkicardModel and view model on the same shared repository to show that the sort was stored.
 */
package jp.co.renmeto.quiz_kit.view.ankicard

import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardModel
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardStatus
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.resetComposeMainDispatcher
import jp.co.renmeto.quiz_kit.service.common.AccessAnalysisTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnkicardSortingActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * All questions of every category of every subject, in model order; the unfiltered counter's
     * total equals its size.
     */
    private val questions get() = AppServices.model().subjects.flatMap { it.quizCategories }.flatMap { it.questions }

    /**
     * Runs before each launch, so the screen's frames are driven by this test's Choreographer.
     */
    @Before
    fun handComposeThisTestsChoreographer() = resetComposeMainDispatcher()

    /** Opens the screen; unless told otherwise, as after the info dialog was once closed. */
    private fun launch(dialogSeen: Boolean = true): ActivityScenario<AnkicardSortingActivity> {
        // commit writes at once, so the flag is stored before the activity reads it; false marks
        // the dialog as already seen.
        if (dialogSeen) context.getSharedPreferences("isFirstLaunch", 0).edit().putBoolean("isFirstLaunch", false).commit()
        return ActivityScenario.launch(AnkicardSortingActivity::class.java)
    }

    @Test
    fun listsTheCardsOfTheShippedData() {
        launch()
        val n = questions.size
        // The same n twice: on a fresh screen no card is sorted yet, so remaining equals total.
        compose.onNodeWithText("残り${n}枚/全${n}枚").assertIsDisplayed()
        compose.onNodeWithText(questions[0].description, substring = true).assertIsDisplayed()
    }

    @Test
    fun aCategoryChosenInTheDropdownShowsOnlyItsCards() {
        val scenario = launch()
        val subjects = AppServices.model().subjects
        val category = subjects[0].quizCategories[0]
        // The dropdown's anchor shows the single subject's name when there is one subject, else
        // the all-subjects label.
        compose.onNodeWithText(if (subjects.size == 1) subjects[0].name else "全体").performClick()
        // With several subjects, a category row carries a full-width space and circle prefix; with
        // one subject, just its name.
        val label = if (subjects.size == 1) category.name else "　○" + category.name
        // Only nodes under a popup match, so the dropdown row is tapped rather than another node
        // with the same text; [0] takes the first of several.
        compose.onAllNodes(hasText(label) and hasAnyAncestor(isPopup()))[0].performClick()
        val n = category.questions.size
        compose.onNodeWithText("残り${n}枚/全${n}枚").assertIsDisplayed()
        scenario.onActivity {
            val items = ViewModelProvider(it)[AnkicardSortingViewModel::class.java].uiState.items
            // Identity check: every listed card's category must be this very category object.
            assertTrue(items.all { card -> card.question.quizCategory === category })
        }
    }

    @Test
    fun aCardSortedAsClearedLeavesTheListAndIsReadBackAsCleared() {
        val scenario = launch()
        val n = questions.size
        val question = questions[0]
        // A right swipe on the first card sorts it as cleared, so remaining drops by one while the
        // total stays n.
        compose.onNodeWithText(question.description, substring = true).performTouchInput { swipeRight() }
        compose.onNodeWithText("残り${n - 1}枚/全${n}枚").assertIsDisplayed()
        // The screen is closed and a new model and view model are built, so the check reads what
        // the repository stored, not the screen's state.
        scenario.close()

        val repository = UserDataRepositoryImpl.shared
        val model = AnkicardModel(context, AppServices.model(), repository)
        val viewModel = AnkicardSortingViewModel(model, repository, AccessAnalysisTracker())
        viewModel.selectStatus(AnkicardStatus.CLEARED)
        // Only the swiped question carries the cleared status.
        assertEquals(listOf(question.id), viewModel.uiState.items.map { it.id })
    }

    @Test
    fun theInfoDialogShowsOnTheFirstLaunchOnly() {
        // Without the stored flag the dialog appears on this first launch.
        val first = launch(dialogSeen = false)
        compose.onNodeWithText("暗記カードを使った学習法").assertIsDisplayed()
        compose.onNodeWithText("閉じる").performClick()
        first.close()
        // This launch also skips writing the flag, so the dialog stays away only if closing it
        // stored the flag itself.
        launch(dialogSeen = false)
        compose.onNodeWithText("残り", substring = true).assertIsDisplayed()
        compose.onNodeWithText("暗記カードを使った学習法").assertDoesNotExist()
    }
}
