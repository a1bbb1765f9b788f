/*
 * Declares the styling values the list, challenge and result screens read: cell sizes, column
 * counts, backgrounds, icons, colors, sounds and button labels. It only declares them;
 * implementations decide each value. Nullable members let an implementation leave a background,
 * icon or text unset.
 */
package jp.co.renmeto.quiz_kit.model.infrastructure.repository

import jp.co.renmeto.quiz_kit.model.entity.type.StyleType
import jp.co.renmeto.quiz_kit.model.study.Subject
import jp.co.renmeto.quiz_kit.model.study.SubjectGroup

/**
 * 各種style系プロパティを保持するリポジトリ
 */
interface StylePropertyRepository {

    // region listStyle

    val categoryListCellHeight: Int
    val categoryListCellWidth: Int

    val subjectListCellHeight: Int
    val subjectListCellWidth: Int

    val listCellDescriptionSize: Int

    val listHeight: Int

    /**
     * The second value of the pair may be null, so callers must handle a padding given by its
     * first value alone.
     */
    val listPadding: Pair<Int, Int?>

    /**
     * 実際のセルのstyleType
     */
    val subjectListCellStyleType:StyleType.MenuCellStyleType

    val categoryListCellStyleType:StyleType.MenuCellStyleType

    /**
     * The second value may be null, in the same way as listPadding.
     */
    val cellSpace: Pair<Int, Int?>

    val arrowIcon: Int?

    val billingCellPadding: Int

    val billingCellBackground: Int

    val categoryListColumn: Int

    val categoryListCellBackground: Int?

    val categoryListBackground: List<Int?>

    val subjectListCellBackground: Int?

    val specialCellBackground: Int?

    val specialCellTextColor: Int

    val categoryListBookmarkCellIcon:Int

    /**
     * The answer depends on the given group and on the isTop flag, so one group can allow the
     * extra cell in one position and not the other.
     */
    fun canAddMoreAppsOnStudyGroupFor(subjectGroup: SubjectGroup, isTop:Boolean): Boolean

    /**
     * Same decision as the group variant, made per subject and position.
     */
    fun canAddMoreAppsOnStudySubjectFor(subject: Subject, isTop:Boolean): Boolean

    val subjectNativeAd: Int

    val listCellTextColor: Int

    // endregion

    // region ChallengeStyle

    val resultCellHeight: Float
    val challengeListCellHeight: Int
    val listBillingCellTextColor: Int
    val listBillingIcon: Int?

    val subjectListColumn: Int

    val subjectListBackground: List<Int?>

    val subjectListBarGrayID: Int
    val subjectListBarRedID: Int

    val categoryListBarGrayID: Int
    val categoryListBarRedID: Int

    val categoryListSpecialCellHasIcon:Boolean

    val nextArrowIcon: Int

    // Result Layout settings begin

    val tripsTriangleImage : Int?
    val nextImage: Int

    val retryImage: Int

    val goToTopImage: Int

    /**
     * A null value leaves the label unset; the same holds for retryText and goToTopText.
     */
    val nextText: String?

    val retryText: String?

    val goToTopText: String?

    val smallTextSize: Float

    val resultBackground: Int

    val resultCellFontSize: Float

    val bookmarkOnIcon: Int

    val bookmarkOffIcon:Int

    val answerSankakuIcon:Int

    val answerMaruIcon:Int

    val answerBatsuIcon:Int

    val answerTimeoverIcon:Int

    val appName:String
    // Result Layout settings end


    val nativeAd: Int
    val actionButtonBackground: Int
    val actionButtonTextColor: Int
    val se: Int
    val quizSE: Int
    val menuBackgroundColor: Int

    val galleryCellBackground: Int

    // endregion

}
