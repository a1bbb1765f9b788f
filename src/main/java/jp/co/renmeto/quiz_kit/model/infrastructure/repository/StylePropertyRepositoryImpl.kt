/*
 * Gathers the visual settings that the quiz screens read into one object: app name, result-screen
 * button texts and images, icons, colors, dimensions, native ad layouts, and the subject and
 * category list layouts. Most values are fixed when the object is built. Plain resource IDs are
 * stored directly, while the rest are read through Resources or taken from StyleType and its
 * style. The subject list values depend on the model's topHasImage flag, but the category list
 * always passes false. Among the properties, only tripsTriangleImage is looked up again on each
 * read.
 */
package jp.co.renmeto.quiz_kit.model.infrastructure.repository

import android.content.res.Resources

import feature.FeatureFlags
import feature.FeatureRegistry
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.common.Model
import jp.co.renmeto.quiz_kit.model.entity.type.StyleType
import jp.co.renmeto.quiz_kit.model.study.Subject
import jp.co.renmeto.quiz_kit.model.study.SubjectGroup

/**
 * The defaults read the application instance and the AppServices container at construction, so
 * those must exist first. Passing all five arguments builds the object without touching them.
 */
class StylePropertyRepositoryImpl(
    private val resources: Resources = QuizApplication.instance.context.applicationContext.resources,
    private val packageName: String = QuizApplication.instance.context.applicationContext.packageName,
    private val features: FeatureFlags = FeatureRegistry.shared,
    private val styleType: StyleType = AppServices.container.styleType(),
    private val model: Model = AppServices.container.model()
) : StylePropertyRepository {
    override val appName = resources.getString(R.string.qk_app_name)

    override val tripsTriangleImage: Int?
        get() {
            // The drawable is looked up by name in this package each time the property is read.
            // getIdentifier returns 0 when no such drawable exists, and that case is turned into
            // null.
            val id = resources.getIdentifier("qk_trips_triangle","drawable",packageName)
            return if(id != 0) { id } else { null }
        }

    /**
     * This single boolean resource controls all three action buttons. When it is true,
     * goToTopText, retryText and nextText are null and only the image IDs remain.
     */
    private val actionButtonHasOnlyImage = resources.getBoolean(R.bool.qk_challenge_result_action_button_has_only_image)
    override val goToTopText = if (actionButtonHasOnlyImage) null else resources.getString(R.string.qk_goto_top)
    override val retryText = if (actionButtonHasOnlyImage) null else resources.getString(R.string.qk_retry)
    /**
     * The condition is written the other way round from the two lines above, but the result is the
     * same: null when the buttons are image-only.
     */
    override val nextText = if (!actionButtonHasOnlyImage) resources.getString(R.string.qk_next) else null

    override val goToTopImage = R.drawable.qk_challenge_result_button_goto_top
    override val retryImage = R.drawable.qk_challenge_result_button_retry
    override val nextImage = R.drawable.qk_challenge_result_button_next

    override val resultBackground = R.drawable.qk_challenge_result_background
    override val actionButtonBackground = R.drawable.qk_challenge_result_button_background

    override val bookmarkOnIcon = R.drawable.qk_challenge_question_bookmark_on
    override val bookmarkOffIcon = R.drawable.qk_challenge_question_bookmark_off

    override val answerMaruIcon = R.drawable.qk_challenge_result_answer_maru
    override val answerBatsuIcon = R.drawable.qk_challenge_result_answer_batsu
    override val answerSankakuIcon = R.drawable.qk_challenge_result_answer_sankaku
    override val answerTimeoverIcon = R.drawable.qk_challenge_result_answer_timeover

    override val nextArrowIcon = R.drawable.ic_arrow_forward_black_24dp

    override val actionButtonTextColor = R.color.qk_challenge_result_action_button_text_color

    override val menuBackgroundColor = R.color.qk_theme_menu_background

    /**
     * getDimension returns a Float in pixels, already scaled for the device's display metrics, not
     * a resource ID like most neighbouring fields.
     */
    override val resultCellHeight = resources.getDimension(R.dimen.qk_question_row_layout_height)
    override val resultCellFontSize = resources.getDimension(R.dimen.qk_normal_textSize)

    override val smallTextSize = resources.getDimension(R.dimen.qk_ss_textSize)

    override val se = styleType.style.selectStudyObjectResID()
    override val quizSE = styleType.style.selectQuizResID()

    // SubjectList and CategoryList related

    private val topHasImage = model.topHasImage

    /**
     * Both members are dimension resource IDs, not pixel values: first is the _h resource and
     * second the _v resource.
     */
    override val listPadding = Pair(
        R.dimen.qk_study_grid_padding_h,
        R.dimen.qk_study_grid_padding_v
    )
    /**
     * Only the SHOOTER style gives billing cells the horizontal list padding. Every other style
     * gets R.dimen.zero.
     */
    override val billingCellPadding = if (styleType == StyleType.SHOOTER) listPadding.first else R.dimen.zero
    override val cellSpace = styleType.cellSpace

    override val listHeight = R.dimen.qk_study_grid_height
    override val listBillingIcon = styleType.billingIcon
    override val galleryCellBackground = styleType.galleryBackground
    override val billingCellBackground = styleType.billingCellBackground
    override val arrowIcon = styleType.arrowIcon

    override val listCellDescriptionSize = styleType.listCellDescriptionSize
    override val listBillingCellTextColor = styleType.listBillingCellTextColor
    override val listCellTextColor = styleType.listCellTextColor
    override val specialCellTextColor = styleType.specialCellTextColor

    // Subject List

    override val subjectListColumn = styleType.subjectListColumn(topHasImage)
    /**
     * topHasImage is copied from the model once, at construction. The background also depends on
     * the background feature flag as it was at that moment.
     */
    override val subjectListBackground = styleType.subjectListBackground(topHasImage, features.isBackgroundEnabled())
    override val subjectListCellBackground = styleType.subjectListCellBackground(topHasImage)
    override val subjectListCellHeight = styleType.subjectListCellHeightID(topHasImage)
    override val subjectListCellWidth = styleType.subjectListCellWidthID(topHasImage)
    override val subjectListCellStyleType = styleType.subjectListCellStyleType(topHasImage)
    /**
     * When the style has no bar drawable for this flag, the default red and grey bar drawables are
     * used.
     */
    override val subjectListBarRedID = styleType.barRedID(topHasImage) ?: R.drawable.qk_study_object_cell_bar_red
    override val subjectListBarGrayID = styleType.barGrayID(topHasImage) ?: R.drawable.qk_study_object_cell_bar_grey


    // Category List

    override val categoryListColumn = styleType.categoryListColumn(false)
    override val categoryListBackground = styleType.categoryListBackground(false, features.isBackgroundEnabled())
    override val categoryListCellBackground = styleType.categoryListCellBackground(false)
    override val categoryListBookmarkCellIcon = bookmarkOnIcon
    override val categoryListCellHeight = styleType.categoryListCellHeightID(false)
    override val categoryListCellWidth = styleType.categoryListCellWidthID(false)

    override val categoryListSpecialCellHasIcon = styleType.categoryListSpecialCellHasIcon
    override val specialCellBackground = styleType.specialCellBackground

    override val categoryListCellStyleType = styleType.categoryListCellStyleType()
    /**
     * These read the style's barRedID and barGrayID properties rather than the topHasImage-keyed
     * functions, but fall back to the same defaults.
     */
    override val categoryListBarRedID = styleType.style.barRedID ?: R.drawable.qk_study_object_cell_bar_red
    override val categoryListBarGrayID = styleType.style.barGrayID ?: R.drawable.qk_study_object_cell_bar_grey

    override val challengeListCellHeight = R.dimen.qk_challenge_list_quiz_cell_container_layout_height

    // ネイティブ広告
    override val nativeAd = styleType.style.drillMenuCellNativeAdLayoutResID()
    override val subjectNativeAd = styleType.style.drillMenuCellNativeAdSubjectLayoutResID()

    /**
     * Each call is forwarded to the current style, so the answer is not cached.
     */
    override fun canAddMoreAppsOnStudyGroupFor(subjectGroup: SubjectGroup, isTop: Boolean): Boolean {
        return styleType.style.canAddMoreAppsOnStudyGroupFor(subjectGroup, isTop)
    }

    override fun canAddMoreAppsOnStudySubjectFor(subject: Subject, isTop: Boolean): Boolean {
        return styleType.style.canAddMoreAppsOnStudySubjectFor(subject, isTop)
    }

    companion object {
        /**
         * Built with all default collaborators on first use of the companion. Its values stay
         * fixed afterwards, even if model.topHasImage or the feature flags later change.
         */
        val shared = StylePropertyRepositoryImpl()
    }
}
