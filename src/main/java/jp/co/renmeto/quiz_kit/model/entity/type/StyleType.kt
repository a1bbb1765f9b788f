package jp.co.renmeto.quiz_kit.model.entity.type

import androidx.compose.ui.text.style.TextAlign
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.style.Style
import jp.co.renmeto.quiz_kit.style.ShooterStyle

/**
 * The app's look: each entry names the [Style] that draws it, and the menu lists' resources of
 * that look. The Boolean arguments tell whether the list's cells show images.
 */
enum class StyleType(val style: Style) {
    SHOOTER(ShooterStyle());

    /** Horizontal and vertical gaps between list cells (dimension ids). */
    val cellSpace: Pair<Int, Int?> = Pair(R.dimen.qk_study_grid_space_h, R.dimen.qk_study_grid_space_v)

    val billingIcon: Int? = null
    val premiumIcon: Int? = null
    val galleryBackground: Int = R.drawable.qk_study_object_gallery_cell_background
    val billingCellBackground: Int = R.drawable.qk_challenge_list_billing_cell_background
    val arrowIcon: Int? = R.drawable.ic_baseline_play_arrow_24
    val listCellDescriptionSize: Int = R.dimen.qk_ss_textSize
    val listBillingCellTextColor: Int = R.color.qk_challenge_list_special_cell_text_color
    val listCellTextColor: Int = R.color.qk_theme_black_text
    val specialCellTextColor: Int = R.color.qk_challenge_list_special_cell_text_color
    val categoryListSpecialCellHasIcon: Boolean = false
    val specialCellBackground: Int? = R.drawable.qk_challenge_list_special_cell_background

    fun subjectListColumn(hasImage: Boolean): Int = 1

    fun categoryListColumn(hasImage: Boolean): Int = 1

    /** The list's background images; none when backgrounds are turned off. */
    fun subjectListBackground(hasImage: Boolean, backgroundEnabled: Boolean): List<Int?> =
        if (backgroundEnabled) listOf(R.drawable.qk_study_background) else emptyList()

    fun categoryListBackground(hasImage: Boolean, backgroundEnabled: Boolean): List<Int?> =
        subjectListBackground(hasImage, backgroundEnabled)

    fun subjectListCellBackground(hasImage: Boolean): Int? =
        if (hasImage) style.subjectCellHasImageBackground else style.subjectCellBackground

    fun categoryListCellBackground(hasImage: Boolean): Int? =
        if (hasImage) style.categoryCellHasImageBackground else style.categoryCellBackground

    fun barRedID(hasImage: Boolean): Int? = if (hasImage) style.barHasImageRedID else style.barRedID

    fun barGrayID(hasImage: Boolean): Int? = if (hasImage) style.barHasImageGrayID else style.barGrayID

    fun subjectListCellHeightID(hasImage: Boolean): Int = R.dimen.qk_study_subject_cell_height

    /** A zero width: the cell takes its grid column's width. */
    fun subjectListCellWidthID(hasImage: Boolean): Int = R.dimen.width_zero

    fun categoryListCellHeightID(hasImage: Boolean): Int = R.dimen.qk_study_quiz_category_cell_height

    fun categoryListCellWidthID(hasImage: Boolean): Int = R.dimen.width_zero

    fun subjectListCellStyleType(hasImage: Boolean): MenuCellStyleType = MenuCellStyleType.BASIC

    fun categoryListCellStyleType(): MenuCellStyleType = MenuCellStyleType.BASIC

    /**
     * How a menu cell lays out its text and gauge, as fractions of the cell's size; KIDS cells
     * animate when tapped.
     */
    enum class MenuCellStyleType(
        val paddingRate: PaddingRate,
        val spacingRate: Float,
        val gageHeightRate: Float,
        val shouldShowTitle: Boolean,
        val alignment: TextAlign,
    ) {
        BASIC(PaddingRate(0.1f, 0.1f, 0.05f, 0.05f), 0.04f, 0.12f, true, TextAlign.End),
        KIDS(PaddingRate(0.15f, 0.15f, 0.1f, 0.1f), 0.05f, 0.15f, true, TextAlign.Center),
    }

    data class PaddingRate(val top: Float, val bottom: Float, val left: Float, val right: Float)
}
