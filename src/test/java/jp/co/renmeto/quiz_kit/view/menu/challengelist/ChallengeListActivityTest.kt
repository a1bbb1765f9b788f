/*
 * Drives the challenge list of the first category of the first subject, and the screens it opens.
 * launch puts a category into the intent, the get extension pulls a value out of onActivity, and
 * scrollTo scrolls the first scrollable container to a node with the given text before returning
 * it, so cells below the fold can be asserted or tapped. Tests tap the quiz, bookmark,
 * certificate, game-mode, ranking and study-content cells, show the carousel variant chosen by a
 * remote config value, and open a billing dialog, checking either the next started intent or what
 * Compose now shows. The Compose main dispatcher is reset before every test.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist

import android.content.Intent
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import extras.CategoryIntentExtras
import extras.QuizIntentExtras
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.entity.type.BillingResponseType
import jp.co.renmeto.quiz_kit.model.feature.FirebaseRemoteConfigFeature
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.model.usecase.AdUseCaseImpl
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCaseImpl
import jp.co.renmeto.quiz_kit.model.usecase.StringsUseCaseImpl
import jp.co.renmeto.quiz_kit.resetComposeMainDispatcher
import jp.co.renmeto.quiz_kit.view.menu.challengelist.activity.ChallengeListActivity
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main.ChallengeDestination
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main.ChallengeListScreen
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main.ChallengeListScreenViewModel
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main.ChallengeNavigatorImpl
import jp.co.renmeto.quiz_kit.view.question.activity.QuizChallengeActivity
import jp.co.renmeto.quiz_kit.view.survival.SurvivalChallengeActivity
import jp.co.renmeto.quiz_kit.view.survival.SurvivalRankingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ChallengeListActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so every use reads the category from AppServices again.
     */
    private val category get() = AppServices.model().subjects[0].quizCategories[0]

    @Before
    fun handComposeThisTestsChoreographer() = resetComposeMainDispatcher()

    private fun launch(category: QuizCategory = this.category): ActivityScenario<ChallengeListActivity> = ActivityScenario.launch(
        CategoryIntentExtras.putCategory(Intent(ApplicationProvider.getApplicationContext(), ChallengeListActivity::class.java), category)
    )

    /**
     * onActivity returns only after its block has run, so result is set when it is read; the
     * unchecked cast passes a null through when T is nullable.
     */
    private fun <T> ActivityScenario<ChallengeListActivity>.get(block: (ChallengeListActivity) -> T): T {
        var result: T? = null
        onActivity { result = block(it) }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    @Test
    fun classicListShowsTheQuizzesAndATapStartsTheTappedQuiz() {
        val scenario = launch()
        val quizzes = category.quizzes.loadedQuizzes
        // Every loaded quiz must be reachable by scrolling, not only those on screen at launch.
        quizzes.forEach { scrollTo(it.name).assertExists() }
        compose.onNodeWithText(quizzes[1].name).performClick()
        val started = scenario.get { shadowOf(it).nextStartedActivity }
        assertEquals(QuizChallengeActivity::class.java.name, started.component!!.className)
        // The quiz read back from the started intent must equal the tapped one, at index 1.
        assertEquals(quizzes[1], QuizIntentExtras.quizFrom(ApplicationProvider.getApplicationContext(), started))
        // Closed so that each following launch owns the screen.
        scenario.close()

        // A second category whose list differs: the player cell must show for the first category
        // and not for this one.
        val reading = AppServices.model().subjects.flatMap { it.quizCategories }.first { it.id == "level2_noun2" }
        // use closes each scenario; runCatching turns a failed scroll into false, giving true for
        // the first category and false for the second.
        assertEquals(listOf(true, false), listOf(category, reading).map { shown ->
            launch(shown).use { runCatching { scrollTo(StringsRepositoryImpl.shared.player) }.isSuccess }
        })
    }

    @Test
    fun bookmarksWithNoneStoredShowTheErrorDialog() {
        launch()
        // The bookmarks cell is labelled with the category's modified bookmarks name.
        compose.onNodeWithText(category.bookmarks.modifiedName).performClick()
        compose.onNodeWithText(StringsRepositoryImpl.shared.bookmarkError).assertExists()
    }

    @Test
    fun remoteMenuUiVersion2ShowsTheSameQuizzesInTheCarousel() {
        val scenario = launch()
        // Set after launch, so it affects only the view model and content built below, which
        // replace the screen shown at launch.
        FirebaseRemoteConfigFeature.values["qk_feature_menu_ui_version"] = 2
        try {
            scenario.onActivity { activity ->
                val viewModel = ChallengeListScreenViewModel(category, null, ChallengeNavigatorImpl(activity), AdUseCaseImpl(activity))
                activity.setContent { ChallengeListScreen(Modifier, viewModel) }
            }
        } finally {
            // The values map is shared across tests, so it is cleared even if building the content
            // throws.
            FirebaseRemoteConfigFeature.values.clear()
        }
        // The header text is built from the category's remainingQuestionsCount, as in header
        // below.
        compose.onNodeWithText(category.header()).assertExists()
        category.quizzes.loadedQuizzes.forEach { scrollTo(it.name).assertExists() }
    }

    @Test
    fun promotionDialogShowsThePriceAndThePurchaseResult() {
        val scenario = launch()
        val product = BillingProductType.SyuchuPlan
        // Navigates straight to the billing destination, without tapping a cell.
        scenario.onActivity { ChallengeNavigatorImpl(it).navigate(ChallengeDestination.ShowBillingProductDialog(product)) }
        // The dialog is checked after recreate, so it must come back with the rebuilt activity.
        scenario.recreate()
        // The shown price is the fetched price for this product's id; the !! fails at once if no
        // price was fetched.
        compose.onNodeWithText(BillingUseCaseImpl.shared.fetchedProducts.first { it.id == product.id }.price!!).assertExists()
        // The start-plan button; the purchase is expected to end with the Error response, whose
        // title and product-specific message are checked below.
        compose.onNodeWithText("プランを始める").performClick()
        compose.onNodeWithText(BillingResponseType.Error.title).assertExists()
        compose.onNodeWithText(BillingResponseType.Error.message(product.title)).assertExists()
    }

    @Test
    fun theCertificateCellShowsTheCategorysCertificate() {
        launch()
        // The certificate cell's text comes from StringsUseCaseImpl for this category; its tap is
        // expected to show an alert dialog.
        scrollTo(StringsUseCaseImpl.shared.awardCertificate(category)).performClick()
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }

    @Test
    fun theGameModeEndsAtTheFirstWrongAnswerAndTheRankingKeepsTheScore() {
        val scenario = launch()
        scrollTo(StringsRepositoryImpl.shared.gameMode).performClick()
        // The game-mode cell starts SurvivalChallengeActivity; its intent is then launched for
        // real below.
        val game = scenario.get { shadowOf(it).nextStartedActivity }
        assertEquals(SurvivalChallengeActivity::class.java.name, game.component!!.className)
        ActivityScenario.launch<SurvivalChallengeActivity>(game)
        // The question whose description is on screen now; first throws if none is shown.
        fun shown() = category.questions.first { compose.onAllNodesWithText(it.description).fetchSemanticsNodes().isNotEmpty() }
        // A correct answer keeps the game going to a second question.
        compose.onNodeWithText(shown().answer).performClick()
        val second = shown()
        // Any choice other than the answer is wrong, which ends the game at once.
        compose.onNodeWithText(second.choices.first { it != second.answer }).performClick()
        compose.onNodeWithText("ゲーム終了").assertExists()

        // Back on the list, the ranking cell starts the ranking screen, launched in turn; it keeps
        // the score of 1, the one correct answer.
        scrollTo(StringsRepositoryImpl.shared.ranking).performClick()
        ActivityScenario.launch<SurvivalRankingActivity>(scenario.get { shadowOf(it).nextStartedActivity })
        compose.onNodeWithText("ハイスコア 1").assertExists()
    }

    @Test
    fun aStudyContentCellOpensItsPage() {
        val scenario = launch()
        scrollTo("名詞1の解説").performClick()
        // The study-content cell starts an intent whose URL ends with the category id.
        assertEquals("https://www.example.com/study/level1_noun1", scenario.get { shadowOf(it).nextStartedActivity }.dataString)
    }

    @Test
    fun theBackRouteFinishesTheActivity() {
        val scenario = launch()
        compose.onNodeWithContentDescription("Back").performClick()
        // The back button finishes the activity rather than starting another.
        assertTrue(scenario.get { it.isFinishing })
    }

    /** The node of [text], once the list (the outer one of the carousel) has scrolled to it. */
    private fun scrollTo(text: String) = compose.onAllNodes(hasScrollToNodeAction()).onFirst()
        .performScrollToNode(hasText(text)).let { compose.onNodeWithText(text) }

    /**
     * The header text for a category, filled with its remainingQuestionsCount.
     */
    private fun jp.co.renmeto.quiz_kit.model.study.QuizCategory.header() = "全問正解まであと${remainingQuestionsCount}問"
}
