/*
 * Configures the quiz kit for an English word app: the study and challenge list activities, which
 * features are on, and how question screens, results, award certificates and settings sections are
 * built. Most switches are fixed values, but the flash-card and history switches are read from
 * feature flags on each call. Challenges are plain QuizChallenges. Ordinary and test quizzes both
 * become the same QuizRow in the challenge list. Certificates receive their clear condition as a
 * lambda rather than a computed value.
 */
package jp.co.renmeto.quiz_kit.service.common

import android.content.Context
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import cell.ChallengeListViewModel
import feature.FeatureFlags
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.award_certificate.AwardCertificate
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.challenge.quiz.QuizChallenge
import jp.co.renmeto.quiz_kit.model.challenge.quiz.TestQuiz
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.UserDataRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.Quiz
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.view.challenge.common.BookmarkQuestionBarButtonItem
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionBarButtonItem
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionCellViewRenderer
import jp.co.renmeto.quiz_kit.view.menu.challengelist.activity.ChallengeListActivity
import jp.co.renmeto.quiz_kit.view.menu.courselist.DrillStudyAppActivity
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity
import jp.co.renmeto.quiz_kit.view.result.viewholder.ChallengeResultViewHolder
import jp.co.renmeto.quiz_kit.view.result.viewholder.WebViewChallengeResultViewHolder
import jp.co.renmeto.quiz_kit.view.setting.BaseSettingsFragment
import jp.co.renmeto.quiz_kit.view.study.ClickLocker

/**
 * This app (English word quizzes): quizzes played with the bookmark mark on the bar and results on
 * a web page with 〇✕ marks; the flash cards as the feature flags say.
 */
class EnglishWordAppType : AppType {

    /** A quiz row of the View-era challenge lists. */
    class QuizRow(val quiz: Quiz, val clickLocker: ClickLocker) : ChallengeListViewModel

    override fun studyActivityClass(): Class<*> = DrillStudyAppActivity::class.java

    override fun challengeListActivityClass(): Class<*> = ChallengeListActivity::class.java

    override val hasTutorial: Boolean = false
    override val quizEnabled: Boolean = true
    /**
     * This is a getter, so the flag is read on every access instead of being fixed at construction
     * like its neighbours.
     */
    override val cardEnabled: Boolean get() = FeatureFlags.shared.isAnkiCardEnabled
    override val isRequestReviewOnChallengeResult: Boolean = false
    override val isAnswerOKNG: Boolean = false

    /**
     * Every quiz, null included, gets the same full-marks label.
     */
    override fun mantenNameResIDFromQuiz(quiz: Quiz?): Int = R.string.qk_manten

    /**
     * hasAnswerView is ignored, and every question screen gets the bookmark button.
     */
    override fun buildQuestionBarButtonItem(hasAnswerView: Boolean): QuestionBarButtonItem = BookmarkQuestionBarButtonItem()

    override val challengeMusicPlayerIsPlayQuizResult2: Boolean = true

    /**
     * The renderer is not used here; the result view holder is built from the activity alone.
     */
    override fun buildChallengeResultViewHolder(challengeActivity: QuestionActivity, renderer: QuestionCellViewRenderer): ChallengeResultViewHolder =
        WebViewChallengeResultViewHolder(challengeActivity)

    override fun buildQuizChallengeFrom(quiz: Quiz): QuizChallenge = QuizChallenge(quiz)

    /**
     * A new FeatureFlags is built from the context's resources on each call, unlike cardEnabled,
     * which reads the shared instance.
     */
    override fun isChallengedQuestionsEnabled(context: Context): Boolean = FeatureFlags(context.resources).isHistoryEnabled()

    override fun makeQuizCategoryAwardCertificate(quizCategory: QuizCategory): AwardCertificate =
        AwardCertificate(quizCategory.name) { quizCategory.isAllCleared }

    override fun makeModelAwardCertificate(): AwardCertificate =
        AwardCertificate(AppServices.model().name) {
            // The model is fetched inside the lambda, so the check sees whatever model AppServices
            // holds when it runs. A model with no subjects counts as cleared, because all on an
            // empty list is true.
            AppServices.model().subjects.all { subject -> subject.quizCategories.all { it.isAllCleared } }
        }

    override fun buildChallengeListQuizViewModel(quiz: Quiz, clickLocker: ClickLocker): ChallengeListViewModel = QuizRow(quiz, clickLocker)

    /**
     * A TestQuiz is passed as a Quiz, so test quizzes get the same row as ordinary ones.
     */
    override fun buildChallengeListTestQuizViewModel(quiz: TestQuiz, clickLocker: ClickLocker): ChallengeListViewModel = QuizRow(quiz, clickLocker)

    /** The number of the question on screen, counted from 1. */
    override fun getChallengeQuestionIndexString(context: Context?, challenge: Challenge?): String =
        ((challenge?.currentQuestionIndex ?: 0) + 1).toString()

    /** "成績のリセット": forgets every quiz's best score and time. */
    override fun createResetSettings(settingsFragment: BaseSettingsFragment, root: PreferenceScreen): PreferenceCategory {
        val category = PreferenceCategory(root.context)
        category.setTitle(R.string.qk_settings_reset)
        // The category joins root before the reset preference is added to it, since androidx
        // preference groups expect to be attached before they take children.
        root.addPreference(category)
        category.addPreference(Preference(root.context).apply {
            setTitle(R.string.qk_settings_reset_quiz_results)
            setOnPreferenceClickListener {
                // Results are reset at once, with no confirmation step.
                UserDataRepositoryImpl.shared.resetQuizResults()
                // context here is the Preference's own, taken from the apply receiver. Returning
                // true marks the click as handled.
                Toast.makeText(context, R.string.qk_settings_reset_done, Toast.LENGTH_SHORT).show()
                true
            }
        })
        return category
    }

    /** Nothing to debug in this app: an empty section. */
    override fun createDebugSettings(settingsFragment: BaseSettingsFragment, root: PreferenceScreen): PreferenceCategory =
        PreferenceCategory(root.context).apply { setTitle(R.string.qk_settings_debug) }
}
