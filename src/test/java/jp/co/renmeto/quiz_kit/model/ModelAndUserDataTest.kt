/*
 * Checks the app model built from the shipped data and the user data that the model's cleared
 * counts are read from. Results saved through UserDataRepositoryImpl.shared show up in the
 * category, subject and quiz counts without the model being reloaded. The restart test calls the
 * application's onCreate a second time and then reads both the repository and the model anew, so
 * it passes only if the saved values come back from storage.
 */
package jp.co.renmeto.quiz_kit.model

import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.question.QuestionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModelAndUserDataTest {
    /**
     * A getter, not a stored value, so each use asks AppServices again and sees whatever model it
     * holds after a second onCreate.
     */
    private val model get() = AppServices.model()

    @Test
    fun theShippedDataGivesCoursesSubjectsCategoriesAndQuestions() {
        assertEquals(listOf("basic", "advanced"), model.subjectGroups.map { it.id })
        assertEquals(listOf("level1", "level2"), model.subjectGroups[0].subjects.map { it.id })
        val level3 = model.subjects.single { it.id == "level3" }
        assertEquals(listOf("名詞1", "動詞", "形容詞の文字数", "英作文"), level3.quizCategories.map { it.name })
        val noun = level3.quizCategories[0]
        assertEquals(listOf("advantage", "activity", "amount", "addition"), noun.questions.map { it.description })
        assertEquals("利点", noun.questions[0].answer)
        // The four noun questions are split into two loaded quizzes of two questions each.
        assertEquals(listOf(2, 2), noun.quizzes.loadedQuizzes.map { it.questions.size })
        val writing = level3.quizCategories[3].questions[0]
        assertEquals(QuestionType.WRITING, writing.questionType)
        assertEquals(10..40, writing.wordCountRange)
        assertFalse(level3.quizCategories[3].isSpecialQuizEnabled)
        // The subject's test plays its choice questions only: 12 of 14.
        assertEquals(12, level3.testQuiz.questions.size)
    }

    @Test
    fun clearedCountsFollowTheQuizzesClearedWithFullMarks() {
        val category = model.subjects[0].quizCategories[0]
        val (first, second) = category.quizzes.loadedQuizzes
        val userData = UserDataRepositoryImpl.shared
        // One of two correct, with the full-marks flag false: the quiz is not cleared, so the
        // category count stays 0.
        userData.saveQuizResult(first.id, 1, false, 5000)
        assertEquals(0, category.clearedQuestionsCount)
        // With full marks the quiz's 2 questions count; the category total sums its cleared
        // quizzes, here 2 of its 4.
        userData.saveQuizResult(first.id, 2, true, 5000)
        assertEquals(2, category.clearedQuestionsCount)
        assertFalse(category.isAllCleared)
        userData.saveQuizResult(second.id, 2, true, 4000)
        assertTrue(category.isAllCleared)
        // The subject total sums its categories; here only this category has results, so it equals
        // the category's 4.
        assertEquals(4, model.subjects[0].clearedQuestionsCount)
    }

    @Test
    fun userDataIsReadBackAfterARestart() {
        val app = RuntimeEnvironment.getApplication() as QuizApplication
        val quiz = model.subjects[0].quizCategories[0].quizzes.loadedQuizzes[0]
        UserDataRepositoryImpl.shared.apply {
            isSoundOn = false
            course = "advanced"
            saveQuizResult(quiz.id, 2, true, 65000)
        }
        // Re-runs application start-up; the asserts below then fetch the repository and model
        // again, so they pass only if the saved values are read back.
        app.onCreate()
        val restarted = UserDataRepositoryImpl.shared
        assertFalse(restarted.isSoundOn)
        assertEquals("advanced", restarted.course)
        assertTrue(AppServices.model().subjects[0].quizCategories[0].quizzes.loadedQuizzes[0].isCleared)
        // 65000 ms is 65 seconds, shown as minutes and two-digit seconds: 1:05.
        assertEquals("1:05", quiz.recordTimeString)
    }
}
