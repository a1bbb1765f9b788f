package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel

import jp.co.renmeto.quiz_kit.ad.AdaptiveListBannerView
import jp.co.renmeto.quiz_kit.model.entity.Dialog
import text.LocalizedText

/**
 * The carousel challenge list as CarouselStore publishes it. Colours, drawables, dimensions and
 * sounds are resource ids. The var members are the ones a refresh or a tap changes on a copy.
 */
data class ChallengeResultEvent(
    val rateBackgroundColor: Int,
    val rateAnimationRes: Int,
    var bgmResId: Int?,
    val backgroundImageRes: Int,
    val cellHeight: Int,
    val gridHorizontalSpace: Int,
    val gridVerticalSpace: Int,
    val gridContentPadding: Int,
    val navTitle: String,
    var navActions: List<NavAction>,
    var header: HeaderModel,
    var specialCells: List<CellModel>,
    val banners: List<AdaptiveListBannerView?>,
    val inlineBanners: List<CellModel?>,
    val promotionCell: CellModel?,
    val studyContentCells: List<CellModel>,
    var quizCells: List<QuizCellModel>,
    var dialog: Dialog?,
    val isAwardCellShapeEnabled: Boolean,
) {
    /** A cell of the special row, a study content, a banner or the promotion. */
    data class CellModel(
        val identifier: Int = 0,
        val background: Int,
        val icon: Int? = null,
        val attributedTitle: LocalizedText,
        val attributedDescription: LocalizedText? = null,
        val isAwardCellShapeEnabled: Boolean = false,
        val isDisabled: Boolean = false,
    )

    /** The award gauge: questionsCount segments, clearedCount of them filled. */
    data class HeaderModel(
        val icon: Int,
        val background: Int,
        val filledColor: Int,
        val emptyColor: Int,
        val label: LocalizedText,
        val questionsCount: Int,
        val clearedCount: Int,
    )

    /** A button of the navigation bar: 0 the sound switch, 1 the award certificate. */
    data class NavAction(val id: Int, val icon: Int)

    /** A quiz's cell: its name, description and records (attributedData). */
    data class QuizCellModel(
        val identifier: Int,
        val background: Int,
        val icon: Int?,
        val attributedTitle: LocalizedText,
        val attributedDescription: LocalizedText,
        val attributedData: List<LocalizedText>,
        val isAwardCellShapeEnabled: Boolean,
        val isDescriptionCenter: Boolean,
    )
}
