/*
 * Declares what a visual style supplies: drill list cell backgrounds and bars, sounds, result
 * images and promoters, row renderers and layouts, and whether more-apps rows may be added.
 * QuizUseCaseImpl reads the two drill challenge list image arrays from the current style.
 * getChallengeBuilderClass maps a quiz's builder name to a builder class name, so the same quiz
 * can get a different builder under another style.
 */
package jp.co.renmeto.quiz_kit.model.style

import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.common.Model
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.study.StudyObject
import jp.co.renmeto.quiz_kit.model.study.Subject
import jp.co.renmeto.quiz_kit.model.study.SubjectGroup
import jp.co.renmeto.quiz_kit.view.result.viewholder.ChallengeResultViewHolder
import jp.co.renmeto.quiz_kit.view.study.viewmodel.QKViewModelCellRenderer

/** A visual style: cell backgrounds and bars, sounds, images, row renderers, layouts and builder names. */
interface Style {
    /**
     * These ids are nullable, so a style may give no drawable for a cell background or bar, and
     * every reader must handle null.
     */
    val categoryCellBackground: Int?
    val categoryCellHasImageBackground: Int?
    val subjectCellBackground: Int?
    val subjectCellHasImageBackground: Int?
    val barRedID: Int?
    val barHasImageRedID: Int?
    val barGrayID: Int?
    val barHasImageGrayID: Int?

    fun buttonSoundResID(): Int
    fun selectQuizResID(): Int
    fun selectStudyObjectResID(): Int
    fun challengeQuestionSoundResID(): Int
    fun challengeResultImageResourceID(challenge: Challenge): Int

    /**
     * QuizUseCaseImpl picks from the first array for a cleared quiz and from the second otherwise,
     * at the quiz's index modulo the array size. With 3 pictures, the fifth quiz (index 4) gets
     * picture 1. Because the index is divided by the size, each array must hold at least one id.
     */
    val drillChallengeListQuizImageResIDs: IntArray
    val drillChallengeListProgressQuizImageResIDs: IntArray

    fun challengeResultInterstitialPromoter(): ChallengeResultViewHolder.Promoter
    fun requiredSoundResIDs(): IntArray

    fun drillSubjectCellViewRenderer(): QKViewModelCellRenderer<StudyObject>
    fun drillSubjectHasImageCellViewRenderer(): QKViewModelCellRenderer<StudyObject>
    fun drillSubjectLayoutResID(): Int
    fun drillSubjectHasImageLayoutResID(): Int
    fun drillHouseAdSubjectLayoutResID(): Int
    fun drillQuizCategoryCellViewRenderer(): QKViewModelCellRenderer<StudyObject>
    fun drillQuizCategoryHasImageCellViewRenderer(): QKViewModelCellRenderer<StudyObject>
    fun drillHouseAdQuizCategoryLayoutResID(): Int
    fun <T : StudyObject> drillBillingProductCellViewRenderer(product: BillingProductType): QKViewModelCellRenderer<T>
    fun drillMenuCellNativeAdLayoutResID(): Int
    fun drillMenuCellNativeAdSubjectLayoutResID(): Int
    fun drillMenuCellNativeAdQuizCategoryLayoutResID(): Int

    /**
     * Each check covers one level: the whole model, a subject group or a subject. isTop is passed
     * through from the caller.
     */
    fun canAddMoreAppsOnStudyAppFor(model: Model, isTop: Boolean): Boolean
    fun canAddMoreAppsOnStudyGroupFor(subjectGroup: SubjectGroup, isTop: Boolean): Boolean
    fun canAddMoreAppsOnStudySubjectFor(subject: Subject, isTop: Boolean): Boolean

    /** The challenge builder this style uses for a quiz's builder name. */
    fun getChallengeBuilderClass(className: String): String
}
