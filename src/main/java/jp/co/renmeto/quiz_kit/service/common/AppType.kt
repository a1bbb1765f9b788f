/*
 * Declares the hooks each app variant supplies to the shared quiz code. They cover which activity
 * classes to open, feature switches for tutorial, quiz, card, review requests and OK/NG answers,
 * and factories for question bar items, result view holders, quiz challenges, award certificates
 * and challenge list view models. It also builds the question-number title text and the reset and
 * debug preference groups for the settings screen.
 */
package jp.co.renmeto.quiz_kit.service.common

import android.content.Context
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import jp.co.renmeto.quiz_kit.model.award_certificate.AwardCertificate
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.challenge.quiz.QuizChallenge
import jp.co.renmeto.quiz_kit.model.challenge.quiz.TestQuiz
import jp.co.renmeto.quiz_kit.model.study.Quiz
import jp.co.renmeto.quiz_kit.model.study.QuizCategory
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionBarButtonItem
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionCellViewRenderer
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity
import jp.co.renmeto.quiz_kit.view.result.viewholder.ChallengeResultViewHolder
import jp.co.renmeto.quiz_kit.view.setting.BaseSettingsFragment
import jp.co.renmeto.quiz_kit.view.study.ClickLocker
import challengelist.ChallengeListViewModel

interface AppType {
    /**
     * Returns a class object, not an instance, so callers can use it as the target when opening
     * the study screen.
     */
    fun studyActivityClass(): Class<*>
    fun challengeListActivityClass(): Class<*>

    val hasTutorial: Boolean
    val quizEnabled: Boolean
    val cardEnabled: Boolean
    val isRequestReviewOnChallengeResult: Boolean

    val isAnswerOKNG: Boolean



    /**
     * Takes a nullable quiz and returns an Int resource ID for the perfect-score name.
     */
    fun mantenNameResIDFromQuiz(quiz: Quiz?): Int

    /**
     * 再チェックマーク画像, セルの背景色の設定
     */
    fun buildQuestionBarButtonItem(hasAnswerView: Boolean): QuestionBarButtonItem


    /**
     * 問題出題時のSE再生設定
     */
    val challengeMusicPlayerIsPlayQuizResult2: Boolean


    /**
     * 成績画面表示用ViewHolderを生成
     */
    fun buildChallengeResultViewHolder(challengeActivity: QuestionActivity,
                                       renderer: QuestionCellViewRenderer
    ): ChallengeResultViewHolder

    /**
     * Turns a study quiz into the challenge object that drives a question session.
     */
    fun buildQuizChallengeFrom(quiz: Quiz): QuizChallenge

    /**
     * Needs a Context, so the answer may depend on stored or resource state and is not fixed like
     * the properties above.
     */
    fun isChallengedQuestionsEnabled(context: Context): Boolean

    fun makeQuizCategoryAwardCertificate(quizCategory: QuizCategory): AwardCertificate

    fun makeModelAwardCertificate(): AwardCertificate

    /**
     * Plain quizzes and test quizzes each have a builder, but both give the same view model type,
     * so one list can show both kinds.
     */
    fun buildChallengeListQuizViewModel(quiz: Quiz, clickLocker: ClickLocker) : ChallengeListViewModel
    fun buildChallengeListTestQuizViewModel(quiz: TestQuiz, clickLocker: ClickLocker) : ChallengeListViewModel

    /**
     * 問題出題画面のタイトルに表示する「第$1問」の出題済み問題数部分を生成します。
     *
     * @param context: Context? Application
     * @param challenge: Challenge  チャレンジ
     * @return String 第$1問 の $1 の部分
     */
    fun getChallengeQuestionIndexString(context: Context?, challenge: Challenge?): String

    /**
     * 設定画面「リセット」のPreferenceセット
     */
    fun createResetSettings(settingsFragment: BaseSettingsFragment, root: PreferenceScreen): PreferenceCategory

    /**
     * 設定画面「デバッグ」のPreferenceセット
     */
    fun createDebugSettings(settingsFragment: BaseSettingsFragment, root: PreferenceScreen): PreferenceCategory

}
