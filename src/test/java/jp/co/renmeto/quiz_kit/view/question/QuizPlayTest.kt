/*
 * Plays quizzes of the shipped data on QuizChallengeActivity and checks answers, input panels and
 * results. play builds the activity with Robolectric and taps the ready view's start button; idle
 * lets two seconds of main-looper time pass, so delayed steps after an answer run; views flattens
 * the view tree so that button can find a shown, enabled Button by its text. Each test then reads
 * the challenge state the activity exposes, the stored high score, or the title that marks the
 * result screen. The writing and HTML tests also drive Compose screens, and the Compose main
 * dispatcher is reset before every test.
 */
package jp.co.renmeto.quiz_kit.view.question

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import extras.CategoryIntentExtras
import extras.QuizIntentExtras
import java.time.Duration
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.study.Quiz
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.model.usecase.WritingScoringUseCaseImpl
import jp.co.renmeto.quiz_kit.resetComposeMainDispatcher
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionHintActivity
import jp.co.renmeto.quiz_kit.view.challenge.html_mc.HTMLQuestionDescriptionView
import jp.co.renmeto.quiz_kit.view.challenge.shooter.ShooterInputButton
import jp.co.renmeto.quiz_kit.view.common.component.TegakiView
import jp.co.renmeto.quiz_kit.view.menu.challengelist.activity.ChallengeListActivity
import jp.co.renmeto.quiz_kit.view.question.activity.QuizChallengeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class QuizPlayTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun handComposeThisTestsChoreographer() = resetComposeMainDispatcher()

    /**
     * first throws if no category in any subject has the id.
     */
    private fun category(id: String): QuizCategory = AppServices.model().subjects.flatMap { it.quizCategories }.first { it.id == id }

    /** The first shipped quiz of the category [id]. */
    private fun quiz(id: String) = category(id).quizzes.loadedQuizzes[0]

    /**
     * putQuiz stores the quiz in the intent the activity reads it from.
     */
    private fun intent(quiz: Quiz) = QuizIntentExtras.putQuiz(Intent(context, QuizChallengeActivity::class.java), quiz)

    /** The screen on [quiz] (or the quiz [intent] names), past its ready view. */
    private fun play(quiz: Quiz, intent: Intent = intent(quiz)): QuizChallengeActivity =
        Robolectric.buildActivity(QuizChallengeActivity::class.java, intent).setup().get().also {
            // Play starts only after this tap; the !! fails at once if the ready view has no start
            // button.
            it.findViewById<View>(R.id.qk_challenge_ready_start_button)!!.performClick()
        }

    /**
     * idleFor moves the main looper's clock on by 2 seconds and runs everything that falls due,
     * including delayed posts after an answer.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** A finger's tap: down and up on [view], as a user taps. */
    private fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        // Both events share one time, the point (1, 1) and no modifier state; sending touch events
        // rather than performClick goes through the view's touch handling.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(time, time, it, 1f, 1f, 0)) }
        // Runs whatever the touch posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth first, each parent before its children; a view that is not a group adds only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun QuizChallengeActivity.button(text: String) =
        views(window.decorView).filterIsInstance<Button>().first { it.isShown && it.isEnabled && it.text.toString() == text }

    @Test
    fun aQuizPlayedToItsEndRecordsEachAnswerAndShowsTheResult() {
        val quiz = quiz("level1_noun1")
        val activity = play(quiz)
        val first = activity.challenge().currentQuestion
        activity.button(first.answer).performClick()
        idle()
        // Taps any choice other than the current answer, so the second answer is wrong.
        activity.button(activity.challenge().currentQuestion.choices.first { it != activity.challenge().currentQuestion.answer }).performClick()
        idle()
        assertEquals(listOf(AnswerKind.MARU, AnswerKind.BATSU), activity.challenge().userAnswers.map { it.answerKind })
        assertEquals(2, activity.challenge().result!!.level)
        // The high score counts correct answers: one right and one wrong give 1.
        assertEquals(1, UserDataRepositoryImpl.shared.highScore(quiz.id))
        // The title switching to the result title is how these tests tell that the result screen
        // is on.
        assertEquals(context.getString(R.string.qk_challenge_result_title), activity.title)
    }

    @Test
    fun theHtmlPassageQuizIsPlayedFromItsChallengeListToItsResult() {
        val category = category("level2_noun2")
        val quiz = category.quizzes.loadedQuizzes[0]
        val list = ActivityScenario.launch<ChallengeListActivity>(
            CategoryIntentExtras.putCategory(Intent(context, ChallengeListActivity::class.java), category)
        )
        // Scrolls the first scrollable container to the quiz's cell so that the tap below can
        // reach it.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(quiz.name))
        compose.onNodeWithText(quiz.name).performClick()
        lateinit var started: Intent
        list.onActivity { started = shadowOf(it).nextStartedActivity }
        // The intent the list produced is the one played, so it must carry the quiz correctly.
        val activity = play(quiz, started)
        // The passage question's HTML view must be on screen.
        assertTrue(views(activity.window.decorView).any { it is HTMLQuestionDescriptionView && it.isShown })
        // Two correct answers end the quiz, so the result title and a high score of 2 follow.
        repeat(2) {
            activity.button(activity.challenge().currentQuestion.answer).performClick()
            idle()
        }
        assertEquals(context.getString(R.string.qk_challenge_result_title), activity.title)
        assertEquals(2, UserDataRepositoryImpl.shared.highScore(quiz.id))
    }

    @Test
    fun theMaruBatsuPanelTakesOneTapAQuestion() {
        val activity = play(quiz("level2_else"))
        assertEquals("1", activity.findViewById<TextView>(R.id.qk_challenge_question_index)!!.text)
        val maru = activity.findViewById<Button>(R.id.qk_challenge_mc_question_user_input_choice1_button)!!
        // Two taps on the same button must record only one answer.
        tap(maru)
        tap(maru)
        assertEquals(listOf(AnswerKind.MARU), activity.challenge().userAnswers.map { it.answerKind })
    }

    @Test
    fun theShooterButtonsBuildTheAnswer() {
        val activity = play(quiz("level1_adjv"))
        val answer = activity.challenge().currentQuestion.answer
        // One tap per character of the answer, each on an enabled button showing that character;
        // if several match, first takes the first in tree order.
        answer.forEach { c ->
            views(activity.window.decorView).filterIsInstance<ShooterInputButton>().first { it.isEnabled && it.text == c.toString() }.performClick()
        }
        // single requires exactly one recorded answer, whose input is the whole tapped string.
        assertEquals(answer, activity.challenge().userAnswers.single().userInput)
        assertEquals(AnswerKind.MARU, activity.challenge().userAnswers.single().answerKind)
    }

    @Test
    fun theKeyPadClearKeyClearsWhatWasTyped() {
        val activity = play(quiz("level3_adjv"))
        val input = activity.findViewById<TextView>(R.id.qk_challenge_key_pad_input)!!
        // Each key press appends its digit to the input field; C empties it.
        activity.button("1").performClick()
        activity.button("2").performClick()
        assertEquals("12", input.text.toString())
        activity.button("C").performClick()
        assertEquals("", input.text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHandwritingNoteDrawsAStrokeAndItsClearKeyWipesIt() {
        val activity = play(quiz("level1_else"))
        // The note button opens the handwriting view; idle lets it show before it is looked up.
        activity.button(context.getString(R.string.qk_challenge_tegaki_note)).performClick()
        idle()
        val note = activity.findViewById<TegakiView>(R.id.qk_challenge_question_tegaki_note_tegaki)!!
        val time = SystemClock.uptimeMillis()
        // Down at (10, 10), move to (80, 80), up there: one diagonal stroke.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 80f).forEach { (action, at) ->
            note.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at, at, 0))
        }
        assertTrue(note.hasInk())
        activity.button(context.getString(R.string.qk_challenge_tegaki_clear)).performClick()
        assertFalse(note.hasInk())
    }

    /** Whether [this] view, drawn into a bitmap, leaves any pixel painted. */
    private fun View.hasInk(): Boolean {
        // The bitmap has the view's size; a width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        // A new bitmap has every pixel 0, so any non-zero pixel means something was drawn.
        return IntArray(width * height).also { bitmap.getPixels(it, 0, width, 0, 0, width, height) }.any { it != 0 }
    }

    @Test
    fun theHintScreenShowsTheQuestionsHintImage() {
        val activity = play(quiz("level1_noun1"))
        // Selects the hint item directly with a fake menu item; this starts the hint activity read
        // below.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.qk_menu_hint))
        val started = shadowOf(activity).nextStartedActivity
        val hint = Robolectric.buildActivity(QuestionHintActivity::class.java, started).setup().get()
        // The no-hints text hidden and the image shown with a drawable mean this question has a
        // hint image.
        assertEquals(View.GONE, hint.findViewById<View>(R.id.qk_challenge_hint_no_hints)!!.visibility)
        val image = hint.findViewById<ImageView>(R.id.qk_challenge_hint_image)!!
        assertEquals(View.VISIBLE, image.visibility)
        assertNotNull(image.drawable)
    }

    @Test
    fun aWritingAnswerOutsideTheWordRangeIsNotScoredAndOneInsideLeadsToTheResult() {
        val quiz = quiz("level3_else")
        lateinit var activity: QuizChallengeActivity
        // Launched through ActivityScenario, without the ready-button tap that play does, so the
        // Compose writing screen is driven directly.
        ActivityScenario.launch<QuizChallengeActivity>(intent(quiz)).onActivity { activity = it }
        val question = activity.challenge().currentQuestion
        // Three words, outside the question's word-count range.
        compose.onNode(hasSetTextAction()).performTextInput("Too few words.")
        compose.onNodeWithText("回答を送信").performClick()
        compose.onNodeWithText("英単語数が範囲外です").assertExists()
        // An answer outside the range is not scored: latestScore stays null.
        assertNull(WritingScoringUseCaseImpl.shared.latestScore(question))

        compose.onNodeWithText("閉じる").performClick()
        // Replacement rather than input, so the answer overwrites the earlier text.
        compose.onNode(hasSetTextAction()).performTextReplacement(question.answer)
        compose.onNodeWithText("回答を送信").performClick()
        val result = context.getString(R.string.qk_challenge_result_title)
        // Scoring may finish later: polls up to 50 times, 100 ms apart, idling the looper each
        // time, so it waits about 5 seconds at most for the result title.
        repeat(50) { if (activity.title != result) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(result, activity.title)
        // The stored score holds the submitted text as its answer.
        assertEquals(question.answer, WritingScoringUseCaseImpl.shared.latestScore(question)!!.answer)
    }
}
