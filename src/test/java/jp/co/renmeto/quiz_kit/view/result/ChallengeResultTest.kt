/*
 * Robolectric tests of the challenge result screens. Two tests play a quiz through
 * QuizChallengeActivity to its result, then check the title, the buttons, the retry intent, and
 * the WebView answer list with its JavaScript bookmark bridge. Two others render
 * NormalChallengeResultScreen and WritingResultScreen straight into a plain ComponentActivity.
 * Every ActivityScenario a test launches is kept in scenarios and closed after the test, and
 * resetComposeMainDispatcher runs before each test.
 */
package jp.co.renmeto.quiz_kit.view.result

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import extras.QuizIntentExtras
import java.time.Duration
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.challenge.quiz.QuizChallenge
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.QuestionType
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.model.usecase.WritingScoringUseCaseImpl
import jp.co.renmeto.quiz_kit.resetComposeMainDispatcher
import jp.co.renmeto.quiz_kit.service.common.ChallengeService
import jp.co.renmeto.quiz_kit.view.question.activity.QuizChallengeActivity
import jp.co.renmeto.quiz_kit.view.result.screen.main.ResultMainAction
import jp.co.renmeto.quiz_kit.view.result.screen.main.ResultRouter
import jp.co.renmeto.quiz_kit.view.result.screen.normal.NormalChallengeResultScreen
import jp.co.renmeto.quiz_kit.view.result.screen.normal.NormalResultViewModel
import jp.co.renmeto.quiz_kit.view.result.screen.writing.WritingResultScreen
import jp.co.renmeto.quiz_kit.view.result.screen.writing.WritingScreenViewModel
import jp.co.renmeto.quiz_kit.view.result.viewholder.WebViewChallengeResultViewHolder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChallengeResultTest {
    /**
     * An empty compose rule hosts no activity of its own, so its node queries find whatever the
     * launched scenarios have composed.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * The quiz is read again from the model on each access, so the tests compare it with
     * assertEquals rather than by identity.
     */
    private val quiz get() = AppServices.model().subjects[0].quizCategories[0].quizzes.loadedQuizzes[0]
    private val style get() = StylePropertyRepositoryImpl.shared
    /**
     * The scenarios are collected here because closeScreens closes only the ones in this list.
     */
    private val scenarios = mutableListOf<ActivityScenario<*>>()

    /** A screen left open keeps its composition running into the next test. */
    @After
    fun closeScreens() = scenarios.forEach { it.close() }

    @Before
    fun handComposeThisTestsChoreographer() = resetComposeMainDispatcher()

    /** Plays [quiz] to its end, the first answer right and the others wrong, and returns the screen on its result. */
    private fun play(): QuizChallengeActivity {
        // The lateinit is set inside onActivity, which runs before launch returns its scenario, so
        // it is assigned by the next line.
        lateinit var activity: QuizChallengeActivity
        scenarios += ActivityScenario.launch<QuizChallengeActivity>(QuizIntentExtras.putQuiz(Intent(context, QuizChallengeActivity::class.java), quiz))
            .onActivity { activity = it }
        // The challenge is started explicitly before the loop reads currentQuestion.
        activity.startChallenge()
        while (!activity.challenge().isFinished) {
            val question = activity.challenge().currentQuestion
            // The answer list is empty only before the first answer, so with three questions the
            // answers are MARU, BATSU, BATSU.
            activity.onUserAnswer(UserAnswer(question, if (activity.challenge().userAnswers.isEmpty()) AnswerKind.MARU else AnswerKind.BATSU, ""))
            // Advancing the paused main looper's clock by two seconds runs anything the activity
            // posted with a delay, letting it move on before the loop reads the challenge again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        // Waiting lets Compose settle the result screen before the caller's assertions.
        compose.waitForIdle()
        return activity
    }

    /**
     * Searches depth-first from the view, returning the first WebView it meets, or null when the
     * tree has none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /** Shows [content] in a plain activity. */
    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) {
        // The scenario is stored so that closeScreens can close it.
        scenarios += ActivityScenario.launch(ComponentActivity::class.java).onActivity { it.setContent { content() } }
    }

    @Test
    fun theResultShowsTheTitleAndButtonsAndRetryStartsTheSameQuiz() {
        val activity = play()
        compose.onNodeWithText(context.getString(R.string.qk_challenge_result_title)).assertIsDisplayed()
        // These style texts are nullable, and the !! fails the test if one is missing.
        listOf(style.goToTopText, style.nextText).forEach { compose.onNodeWithText(it!!).assertIsDisplayed() }
        compose.onNodeWithText(style.retryText!!).performClick()
        // Robolectric records started intents, and nextStartedActivity returns the latest one the
        // activity started.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(QuizChallengeActivity::class.java.name, started.component?.className)
        assertEquals(quiz, QuizIntentExtras.quizFrom(context, started))
        // Retry must also finish the current result activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theWebListHasACellPerAnswerAndItsBridgeSetsTheBookmark() {
        val activity = play()
        // The !! fails the test when no WebView is found under the decor view.
        val webView = webView(activity.window.decorView)!!
        // The shadow keeps the HTML last passed to loadDataWithBaseURL.
        val html = shadowOf(webView).lastLoadDataWithBaseURL.data
        // Splitting on the cell marker gives one more part than there are markers, so 5 cells make
        // 6 parts and the count is 5.
        assertEquals(quiz.questions.size, html.split("<div class='userAnswer'>").size - 1)
        // Index 1 is the second answer, a BATSU one per play().
        val question = activity.challenge().userAnswers[1].question
        // This precondition shows that the bookmark below is set by the bridge call.
        assertFalse(UserDataRepositoryImpl.shared.isBookmarked(question.id))
        (shadowOf(webView).getJavascriptInterface("appHandler") as WebViewChallengeResultViewHolder)
            .changeIsBookmarked(question.id, true)
        // The test calls the JavaScript interface object directly, as the page would, and the
        // bookmark must reach the shared repository.
        assertTrue(UserDataRepositoryImpl.shared.isBookmarked(question.id))
    }

    @Test
    fun theQuestionListMarksEachAnswerAndItsIconTogglesTheBookmark() {
        // A finished challenge is built here without any activity, by answering each question and
        // then advancing.
        val service = ChallengeService(QuizChallenge(quiz))
        quiz.questions.forEachIndexed { i, question ->
            service.answer(UserAnswer(question, if (i == 0) AnswerKind.MARU else AnswerKind.BATSU, ""))
            service.challenge.nextQuestion()
        }
        // This router ignores every navigation, so clicks can only change state in the view model.
        val router = object : ResultRouter {
            override fun goBack() {}
            override fun navigate(action: ResultMainAction) {}
            override fun dismiss() {}
        }
        val viewModel = NormalResultViewModel(service.challenge.userAnswers, service, router)
        show { NormalChallengeResultScreen(Modifier, viewModel) }
        quiz.questions.forEach { compose.onNodeWithText(it.description).assertIsDisplayed() }
        // The expected icons are one maru for the first answer, then one batsu for each of the
        // other questions.
        assertEquals(listOf(style.answerMaruIcon) + List(quiz.questions.size - 1) { style.answerBatsuIcon },
            viewModel.state.value.cells.map { it.answerIcon })
        // distinct() collapses to a single element only when every cell uses the
        // qk_normal_textSize dimension.
        assertEquals(listOf(context.resources.getDimension(R.dimen.qk_normal_textSize)), viewModel.state.value.cells.map { it.fontSize }.distinct())

        val question = quiz.questions[0]
        // The first enabled clickable node is taken to be the first cell's bookmark icon, so this
        // test depends on that order.
        compose.onAllNodes(hasClickAction() and isEnabled())[0].performClick()
        // The click toggles the flag on the quiz's own Question object.
        assertTrue(question.isBookmarked)
        assertEquals(style.bookmarkOnIcon, viewModel.state.value.cells[0].checkIcon)
        // A second click on the same node must toggle the bookmark back off.
        compose.onAllNodes(hasClickAction() and isEnabled())[0].performClick()
        assertFalse(question.isBookmarked)
    }

    @Test
    fun theWritingResultShowsTheScoreOfTheAnswerOrThatNoneWasGiven() {
        // The questions are built positionally as WRITING questions, with identical content apart
        // from their ids.
        fun question(id: String) = Question(id, "Write about your school.", emptyList(), "My school is big. I like it.", "",
            null, null, null, null, null, null, QuestionType.WRITING, 3..20)
        val answered = question("writing_1")
        // WritingScreenViewModel receives only the question, so the scoring is run before the
        // screen is shown.
        val score = runBlocking { WritingScoringUseCaseImpl.shared.score("My school is small. I like my friends.", answered) }
        val empty = question("writing_2")
        // The empty answer is also scored, so the screen has a result showing that no answer was
        // given.
        runBlocking { WritingScoringUseCaseImpl.shared.score("", empty) }

        show { WritingResultScreen(Modifier, WritingScreenViewModel(answered)) }
        // The score text starts with a space, so a score of 7 out of 10 appears as " 7/10".
        compose.onNodeWithText(" ${score.totalScore}/${score.fullScore}").assertIsDisplayed()
        compose.onNodeWithText("My school is small. I like my friends.").assertIsDisplayed()
        // This launches a second activity; both stay in scenarios until closeScreens runs.
        show { WritingResultScreen(Modifier, WritingScreenViewModel(empty)) }
        // The "未入力" text can match several nodes, so only the first is checked.
        compose.onAllNodesWithText("未入力").onFirst().assertIsDisplayed()
    }
}
