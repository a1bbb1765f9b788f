/*
 * Turns each ResultMainAction into Android navigation from the hosting QuestionActivity. The home,
 * top, retry and next branches end by finishing the activity, so the result screen leaves the back
 * stack. The store, gallery and deep link branches start something on top and keep it. goBack and
 * dismiss both only finish. The deep link branch asks the package manager whether anything can
 * take its intent, and otherwise calls back into the screen so that it can show its store dialog.
 */
package jp.co.renmeto.quiz_kit.view.result.screen.main

import android.content.Intent
import appstore.AppStoreLauncher
import extras.CategoryIntentExtras
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCase
import jp.co.renmeto.quiz_kit.model.usecase.DeepLinkUseCaseImpl
import jp.co.renmeto.quiz_kit.view.kanjikaki.GalleryKanjiKakiQuestionsActivity
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity
import navigation.QuizLauncher

/**
 * The result screens' router: turns their actions into navigation from the question activity that
 * shows them.
 */
class ResultScreenParams(
    private val activity: QuestionActivity,
    private val deepLinkUseCase: DeepLinkUseCase = DeepLinkUseCaseImpl.shared,
) : ResultRouter {

    override fun goBack() {
        activity.finish()
    }

    override fun dismiss() {
        activity.finish()
    }

    override fun navigate(action: ResultMainAction) {
        when (action) {
            ResultMainAction.OpenHome -> {
                val intent = Intent(activity, AppServices.container().appType.studyActivityClass())
                // If the study activity is already in the task, CLEAR_TOP removes the activities
                // above it and SINGLE_TOP hands the intent to that instance instead of creating a
                // second copy.
                activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                activity.finish()
            }
            // The question screen was opened from the challenge list, which is under it.
            ResultMainAction.GoToTop -> activity.finish()
            // The same intent carries the same quiz.
            ResultMainAction.Retry -> {
                // A copy of the launching intent, extras included, is started before this activity
                // finishes, so the retry replaces the current screen instead of stacking on it.
                activity.startActivity(Intent(activity.intent))
                activity.finish()
            }
            // When there is no next quiz, nothing is started and the activity stays open.
            ResultMainAction.GoNext -> activity.challengeService().nextQuiz?.let { quiz ->
                QuizLauncher.start(activity, quiz)
                activity.finish()
            }
            // With no appInStoreType, this action does nothing.
            ResultMainAction.OpenStore -> deepLinkUseCase.appInStoreType?.let { appInStoreType ->
                AppStoreLauncher.download(activity, appInStoreType.bundleId)
            }
            is ResultMainAction.ShowGallery -> openGallery(action.challengeService.challenge.quizCategory)
            is ResultMainAction.OpenQuestionGallery -> openGallery(action.question.quizCategory)
            is ResultMainAction.OpenDeepLink -> {
                // Without the companion app installed, the store dialog is offered instead.
                val intent = deepLinkUseCase.deepLinkQuestion(action.question)
                // resolveActivity returns null when no installed activity matches the intent.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    action.onStoreDialog()
                }
            }
        }
    }

    /**
     * The gallery opens above the results without finishing them, so going back returns here.
     */
    private fun openGallery(category: QuizCategory) {
        val intent = Intent(activity, GalleryKanjiKakiQuestionsActivity::class.java)
        CategoryIntentExtras.putCategory(intent, category)
        activity.startActivity(intent)
    }
}
