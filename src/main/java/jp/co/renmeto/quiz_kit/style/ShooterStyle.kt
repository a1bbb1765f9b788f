/*
 * Implements Style for the shooter theme, handing the quiz kit its drawables, sounds, layouts,
 * cell renderers and challenge builder names. Most "has image" getters return the same resource or
 * renderer as their plain counterparts, so cells with and without images look alike. The two
 * study-object renderers are created once per ShooterStyle instance and shared by every call that
 * asks for them. Several layout and sound hooks return 0, and all three more-apps checks return
 * false.
 */
package jp.co.renmeto.quiz_kit.style

import cell.StudyObjectCellRenderer
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.common.Model
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.study.StudyObject
import jp.co.renmeto.quiz_kit.model.study.Subject
import jp.co.renmeto.quiz_kit.model.study.SubjectGroup
import jp.co.renmeto.quiz_kit.model.style.Style
import jp.co.renmeto.quiz_kit.style.shooter.R
import jp.co.renmeto.quiz_kit.view.result.viewholder.ChallengeResultViewHolder
import jp.co.renmeto.quiz_kit.view.study.viewmodel.QKViewModelCellRenderer
import kotlin.random.Random

class ShooterStyle : Style {

    override val categoryCellBackground: Int?
        get() = R.drawable.qk_shooter_study_quiz_category_cell_background

    /**
     * Cells with and without images get the same category background, because this getter returns
     * the plain one.
     */
    override val categoryCellHasImageBackground: Int?
        get() = categoryCellBackground

    override val subjectCellBackground: Int?
        get() = R.drawable.qk_shooter_study_subject_cell_background

    override val subjectCellHasImageBackground: Int?
        get() = subjectCellBackground

    override val barRedID: Int?
        get() = R.drawable.qk_study_object_cell_bar_red

    override val barHasImageRedID: Int?
        get() = barRedID

    override val barGrayID: Int?
        get() = R.drawable.qk_study_object_cell_bar_grey

    override val barHasImageGrayID: Int?
        get() = barGrayID

    override fun buttonSoundResID(): Int = R.raw.qk_select_quiz_category

    override fun selectQuizResID(): Int = R.raw.qk_select_quiz

    override fun selectStudyObjectResID(): Int = R.raw.qk_select_quiz_category

    /**
     * No question sound is supplied for this style, so callers always receive 0.
     */
    override fun challengeQuestionSoundResID(): Int = 0

    /**
     * The challenge must already have a result, because the !! throws if result is null. Levels 0
     * to 4 each map to their own drawable.
     */
    override fun challengeResultImageResourceID(challenge: Challenge): Int =
        when (challenge.result!!.level) {
            0 -> R.drawable.qk_shooter_challenge_result_level0
            1 -> R.drawable.qk_shooter_challenge_result_level1
            2 -> R.drawable.qk_shooter_challenge_result_level2
            3 -> R.drawable.qk_shooter_challenge_result_level3
            4 -> R.drawable.qk_shooter_challenge_result_level4
            else -> if (Random.nextBoolean()) {
                R.drawable.qk_shooter_challenge_result_level5
            } else {
                R.drawable.qk_shooter_challenge_result_level5_2
            }
        }

    /**
     * Built once when the style is created, so every caller shares this one mutable array. It
     * holds eleven entries with no number 7, so index 6 holds quiz_8.
     */
    override val drillChallengeListQuizImageResIDs: IntArray =
        intArrayOf(
            R.drawable.qk_shooter_challenge_list_quiz_1,
            R.drawable.qk_shooter_challenge_list_quiz_2,
            R.drawable.qk_shooter_challenge_list_quiz_3,
            R.drawable.qk_shooter_challenge_list_quiz_4,
            R.drawable.qk_shooter_challenge_list_quiz_5,
            R.drawable.qk_shooter_challenge_list_quiz_6,
            R.drawable.qk_shooter_challenge_list_quiz_8,
            R.drawable.qk_shooter_challenge_list_quiz_9,
            R.drawable.qk_shooter_challenge_list_quiz_10,
            R.drawable.qk_shooter_challenge_list_quiz_11,
            R.drawable.qk_shooter_challenge_list_quiz_12
        )

    /**
     * Matches drillChallengeListQuizImageResIDs entry for entry: eleven images, also skipping 7,
     * so the same index selects the progress version of the same picture.
     */
    override val drillChallengeListProgressQuizImageResIDs: IntArray =
        intArrayOf(
            R.drawable.qk_shooter_challenge_list_progress_quiz_1,
            R.drawable.qk_shooter_challenge_list_progress_quiz_2,
            R.drawable.qk_shooter_challenge_list_progress_quiz_3,
            R.drawable.qk_shooter_challenge_list_progress_quiz_4,
            R.drawable.qk_shooter_challenge_list_progress_quiz_5,
            R.drawable.qk_shooter_challenge_list_progress_quiz_6,
            R.drawable.qk_shooter_challenge_list_progress_quiz_8,
            R.drawable.qk_shooter_challenge_list_progress_quiz_9,
            R.drawable.qk_shooter_challenge_list_progress_quiz_10,
            R.drawable.qk_shooter_challenge_list_progress_quiz_11,
            R.drawable.qk_shooter_challenge_list_progress_quiz_12
        )

    /**
     * A new promoter is created on every call, and nothing is cached.
     */
    override fun challengeResultInterstitialPromoter(): ChallengeResultViewHolder.Promoter =
        InterstitialPromoter()

    /**
     * A fresh array is built on each call, listing the shared quiz kit sounds followed by this
     * style's own wind sound.
     */
    override fun requiredSoundResIDs(): IntArray = intArrayOf(
        R.raw.animation_bounce,

        // common
        R.raw.qk_app_button,
        R.raw.qk_select_quiz,
        R.raw.qk_select_quiz_category,
        R.raw.qk_challenge_button_input,
        R.raw.qk_challenge_question_answer_batsu,
        R.raw.qk_challenge_question_answer_maru,
        R.raw.qk_challenge_question,
        R.raw.qk_challenge_result_level_0,
        R.raw.qk_challenge_result_level_1,
        R.raw.qk_challenge_result_level_2,
        R.raw.qk_challenge_result_level_3,
        R.raw.qk_challenge_result_level_4,
        R.raw.qk_challenge_result_level_5,
        R.raw.qk_challenge_user_io_button_cancel,
        R.raw.qk_challenge_user_io_button_input_result_batsu,
        R.raw.qk_challenge_user_io_button_input,
        R.raw.qk_challenge_user_io_button_batsu,
        R.raw.qk_challenge_tegaki_user_clear,
        R.raw.qk_challenge_undo,

        // shooter style
        R.raw.qk_shooter_wind
    )

    /**
     * The plain and has-image subject getters both return this single instance, and the two
     * category getters likewise share quizCategoryCellRenderer.
     */
    private val subjectCellRenderer: QKViewModelCellRenderer<StudyObject> =
        StudyObjectCellRenderer(R.layout.qk_shooter_study_subject_row)
    private val quizCategoryCellRenderer: QKViewModelCellRenderer<StudyObject> =
        StudyObjectCellRenderer(R.layout.qk_shooter_study_quiz_category_row)

    override fun drillSubjectCellViewRenderer(): QKViewModelCellRenderer<StudyObject> =
        subjectCellRenderer

    override fun drillSubjectHasImageCellViewRenderer(): QKViewModelCellRenderer<StudyObject> =
        subjectCellRenderer

    /**
     * Subject screens use the same qk_study layout whether or not they have images.
     */
    override fun drillSubjectLayoutResID(): Int =
        R.layout.qk_study

    override fun drillSubjectHasImageLayoutResID(): Int =
        R.layout.qk_study

    override fun drillHouseAdSubjectLayoutResID(): Int = 0

    override fun drillQuizCategoryCellViewRenderer(): QKViewModelCellRenderer<StudyObject> =
        quizCategoryCellRenderer

    override fun drillQuizCategoryHasImageCellViewRenderer(): QKViewModelCellRenderer<StudyObject> =
        quizCategoryCellRenderer

    override fun drillHouseAdQuizCategoryLayoutResID(): Int = 0

    /**
     * The cast is unchecked because of type erasure, so it succeeds at runtime whatever T is. The
     * renderer's bindView never reads the view model it is given.
     */
    override fun <T : StudyObject> drillBillingProductCellViewRenderer(product: BillingProductType): QKViewModelCellRenderer<T> =
        BillingProductCellRenderer(product) as QKViewModelCellRenderer<T>

    override fun drillMenuCellNativeAdLayoutResID(): Int = 0

    override fun drillMenuCellNativeAdSubjectLayoutResID(): Int = 0

    override fun drillMenuCellNativeAdQuizCategoryLayoutResID(): Int = 0

    /**
     * More apps are never added on app, group or subject screens, whether isTop is true or false.
     */
    override fun canAddMoreAppsOnStudyAppFor(model: Model, isTop: Boolean): Boolean = false

    override fun canAddMoreAppsOnStudyGroupFor(
        subjectGroup: SubjectGroup,
        isTop: Boolean
    ): Boolean = false

    override fun canAddMoreAppsOnStudySubjectFor(subject: Subject, isTop: Boolean): Boolean = false

    /**
     * Maps a generic challenge builder name to this style's variant. For example, "MC2" becomes
     * "ShooterMCLong" and "KanjiYomi" becomes "ButtonKanjiYomi", while any unlisted name is
     * returned unchanged.
     */
    override fun getChallengeBuilderClass(className: String): String =
        when (className) {
            "MC" -> "ShooterMC"
            "MC2" -> "ShooterMCLong"
            "Button" -> "ShooterButton"
            "KanjiYomi" -> "ButtonKanjiYomi"
            else -> className
        }
}
