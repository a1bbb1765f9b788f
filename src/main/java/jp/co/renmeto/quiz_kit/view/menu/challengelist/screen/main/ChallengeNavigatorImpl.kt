/*
 * Turns each ChallengeDestination into an Android action using the Context this object was built
 * with: starting activities, showing dialogs, or calling launch helpers. Several branches need the
 * context to be an Activity, or more narrowly a ChallengeListActivity. When that cast fails, the
 * branch silently does nothing. The question player is reached by reflection, so that call throws
 * at runtime if the class or method cannot be found. The bookmark quiz start is posted to the main
 * looper and runs only after a 500 ms delay.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import extras.CategoryIntentExtras
import extras.QuizIntentExtras
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.view.common.activity.SettingsActivity
import jp.co.renmeto.quiz_kit.view.menu.challengelist.activity.ChallengeListActivity
import jp.co.renmeto.quiz_kit.view.menu.challengelist.dialog.BillingProductDialogFragment
import jp.co.renmeto.quiz_kit.view.question.activity.QuizChallengeActivity
import jp.co.renmeto.quiz_kit.view.survival.SurvivalChallengeActivity
import jp.co.renmeto.quiz_kit.view.survival.SurvivalRankingActivity
import navigation.CertificateDialog
import navigation.QuizLauncher

/**
 * チャレンジリスト画面のナビゲーション実装
 */
class ChallengeNavigatorImpl(private val context: Context) : ChallengeListRouter {
    override fun navigate(destination: ChallengeDestination) {
        when (destination) {
            is ChallengeDestination.OpenStudyContent -> {
                // With a non-Activity context, this branch is a no-op.
                val activity = context as? Activity
                activity?.let { destination.manager.openStudyContent(destination.category, it) }
            }

            is ChallengeDestination.OpenSpecialQuiz -> {
                // This branch and OpenQuiz both go through QuizLauncher.start and differ only in
                // where the quiz comes from.
                QuizLauncher.start(context, destination.category.quizzes.specialQuiz)
            }

            is ChallengeDestination.LaunchQuestionPlayer -> {
                // QuestionPlayerAction.execute をリフレクションで呼び出す
                Class.forName("jp.co.studyswitch.quiz_kit.question_player.activity.QuestionPlayerAction")
                    .getMethod("execute", Context::class.java, QuizCategory::class.java)
                    .invoke(null, context, destination.category)
            }

            is ChallengeDestination.ShowAwardCertificate -> {
                // Nothing is shown unless the context is a ChallengeListActivity and the category
                // has a certificate.
                val activity = context as? ChallengeListActivity
                activity?.let {
                    val certificate = destination.category.awardCertifiacate
                    certificate?.let { award ->
                        CertificateDialog.show(
                            hostActivity = activity,
                            certificate = award,
                            isNewlyEarned = false,
                            isClose = true,
                            isColorEntryMessage = false,
                            overlayView = activity.overlayView
                        )
                    }
                }
            }

            is ChallengeDestination.StartQuizChallengeDelayed -> {
                // 500ms遅延後にクイズ開始
                Handler(Looper.getMainLooper()).postDelayed({
                    // The quiz and intent are built when the posted block runs, not when navigate
                    // is called.
                    val intent = QuizIntentExtras.putQuiz(
                        Intent(context, QuizChallengeActivity::class.java),
                        destination.category.bookmarks.createQuiz(context)
                    )
                    context.startActivity(intent)
                }, 500)
            }

            is ChallengeDestination.OpenSurvivalChallenge -> {
                val intent = Intent(context, SurvivalChallengeActivity::class.java)
                // The category travels in the intent extras for the survival screen to read.
                CategoryIntentExtras.putCategory(intent, destination.category)
                context.startActivity(intent)
            }

            is ChallengeDestination.OpenSurvivalRanking -> {
                val intent = Intent(context, SurvivalRankingActivity::class.java)
                CategoryIntentExtras.putCategory(intent, destination.category)
                context.startActivity(intent)
            }

            is ChallengeDestination.OpenQuiz -> {
                QuizLauncher.start(context, destination.quiz)
            }

            is ChallengeDestination.ShowBillingProductDialog -> {
                val activity = context as? ChallengeListActivity
                activity?.let {
                    BillingProductDialogFragment(destination.type, it)
                        .show(it.supportFragmentManager, "billingProductDialog")
                    // The overlay is notified right after the dialog is queued with show().
                    it.overlayView.onDialogShown()
                }
            }

            is ChallengeDestination.OnBackPressed -> {
                val activity = context as? ChallengeListActivity
                // Going through the dispatcher lets any registered back callbacks run before the
                // default handling.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            is ChallengeDestination.OpenSettings -> {
                val activity = context as? Activity
                // Settings opens only from an Activity context; other contexts are ignored.
                activity?.let { SettingsActivity.start(it) }
            }
        }
    }
}
