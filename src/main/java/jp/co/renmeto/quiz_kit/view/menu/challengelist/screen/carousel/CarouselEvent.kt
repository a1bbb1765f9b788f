package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel

import androidx.compose.ui.unit.Dp
import text.LocalizedText

/**
 * A cell ChallengeListCarousel hands the screen to draw, with the sizes of the part of the list it
 * is in ([CarouselMetrics]); the screen gets the cell both as the event (its sizes) and as the
 * cell (its kind and content).
 */
sealed class CarouselEvent(metrics: CarouselMetrics) {
    val cellFixedSize: Dp = metrics.cellFixedSize
    val cellHeight: Int = metrics.cellHeight
    val horizontalPadding: Int = metrics.horizontalPadding
    val imageSize: Int = metrics.imageSize

    /** A quiz: title, description, and its records (annotationTexts). */
    data class AnnotatedQuizCell(
        val cellId: Int,
        val iconRes: Int?,
        val title: LocalizedText,
        val subtitle: LocalizedText?,
        val annotationTexts: List<LocalizedText>?,
        val bodyTextHeight: Dp,
        val annotationTextHeight: Dp,
        val metrics: CarouselMetrics,
    ) : CarouselEvent(metrics)

    /**
     * A cell of the special row (no bodyTextHeight), or a full-width text cell (a study content, a
     * banner, the promotion) whose text takes at least bodyTextHeight.
     */
    data class CarouselCell(
        val cellId: Int,
        val iconRes: Int?,
        val title: LocalizedText,
        val subtitle: LocalizedText?,
        val bodyTextHeight: Dp?,
        val annotationTextHeight: Dp,
        val metrics: CarouselMetrics,
    ) : CarouselEvent(metrics)

    /** The award gauge over the list. */
    data class AwardGage(
        val badgeCount: Int?,
        val textColor: Int,
        val filledColor: Int,
        val emptyColor: Int,
        val title: LocalizedText,
        val thresholdCount: Int,
        val currentCount: Int,
        val metrics: CarouselMetrics,
    ) : CarouselEvent(metrics)
}

/**
 * The sizes of a part of the carousel list: a row cell's width, and the dimension resources of the
 * cell height, the side padding and the icon size.
 */
data class CarouselMetrics(val cellFixedSize: Dp, val cellHeight: Int, val horizontalPadding: Int, val imageSize: Int)
