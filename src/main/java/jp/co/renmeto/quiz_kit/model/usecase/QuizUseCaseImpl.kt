package jp.co.renmeto.quiz_kit.model.usecase

import android.content.Context
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.Quiz

/**
 * The quiz pictures come from the style in the order of the category's quizzes, repeating when
 * there are more quizzes than pictures: the plain picture once the quiz is cleared, the progress
 * picture before.
 */
class QuizUseCaseImpl(
    private val context: Context = QuizApplication.instance,
    private val strings: StringsRepository = StringsRepositoryImpl.shared,
) : QuizUseCase {
    companion object {
        val shared: QuizUseCase by lazy { QuizUseCaseImpl() }
    }

    override fun imageResID(quiz: Quiz): Int? {
        val index = quiz.questions.firstOrNull()?.quizCategory?.quizzes?.loadedQuizzes?.indexOf(quiz) ?: -1
        if (index < 0) return null
        val style = AppServices.current()
        val images = if (quiz.isCleared) style.drillChallengeListQuizImageResIDs else style.drillChallengeListProgressQuizImageResIDs
        return images.getOrNull(index % images.size)
    }

    override fun mantenName(quiz: Quiz): String =
        context.getString(AppServices.AppContainer.get().appType.mantenNameResIDFromQuiz(quiz))

    override fun mantenCount(quiz: Quiz): String = "${mantenName(quiz)} ${quiz.mantenCount}${strings.count}"
}
