/*
 * Renders the challenge-list carousel from a store. ChallengeResultHost takes the store and
 * supplies the current data event and a send callback to ChallengeListCarousel. The carousel calls
 * showSmallCell for each small cell, and a type check on the cell picks one of four private
 * composables. Those composables take layout sizes from the enclosing CarouselEvent and content
 * from the cell, resolving string resources into annotated strings first. The onClick from the
 * carousel is passed on unchanged.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import challengeresult.CarouselStoreContract
import challengeresult.ChallengeResultHost
import challengeresult.resolveDp
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.view.menu.challengelist.component.AnnotatedQuizCellView
import jp.co.renmeto.quiz_kit.view.menu.challengelist.component.AnnotatedTextCellView
import jp.co.renmeto.quiz_kit.view.menu.challengelist.component.AwardGageView
import jp.co.renmeto.quiz_kit.view.menu.challengelist.component.CarouselCellView
import jp.co.renmeto.quiz_kit.view.menu.challengelist.component.ChallengeListCarousel
import localization.annotatedStringResource

@Composable
internal fun ChallengeListCarouselScreen(
    modifier: Modifier,
    viewModel: CarouselStoreContract<ChallengeResultEvent, CarouselAction>,
) {
    // The second content parameter sends the carousel's actions to the store. Each small cell is
    // routed to its composable by the cell's kind.
    ChallengeResultHost(
        interactor = viewModel,
        content = { dataEvent, send ->
            ChallengeListCarousel(
                dataEvent = dataEvent,
                send = send,
                showSmallCell = { event, cell, onClick ->
                    when (cell) {
                        is CarouselEvent.AnnotatedQuizCell -> ChallengeListAnnotatedQuizCell(event, cell, onClick)
                        is CarouselEvent.CarouselCell -> {
                            // Because of this check, ChallengeListCarouselCell is only reached
                            // with a null bodyTextHeight.
                            if (cell.bodyTextHeight != null) {
                                ChallengeListAnnotatedTextCell(event, cell, onClick)
                            } else {
                                ChallengeListCarouselCell(event, cell, onClick)
                            }
                        }
                        is CarouselEvent.AwardGage -> ChallengeListAwardGageView(event, cell, onClick)
                    }
                },
            )
        },
    )
}

@Composable
private fun ChallengeListCarouselCell(
    event: CarouselEvent,
    cell: CarouselEvent.CarouselCell,
    onClick: () -> Unit,
) {
    // The modifier carries no size, and the width comes from the event's fixed cell size. A
    // missing icon falls back to the award certificate drawable.
    CarouselCellView(
        modifier = Modifier,
        title = annotatedStringResource(cell.title),
        subtitle = cell.subtitle?.let { annotatedStringResource(it) },
        cellId = cell.cellId,
        iconRes = cell.iconRes ?: R.drawable.qk_icon_award_certificate,
        cellWidth = event.cellFixedSize,
        bodyTextHeight = cell.bodyTextHeight,
        annotationTextHeight = cell.annotationTextHeight,
        onClick = onClick,
    )
}

@Composable
private fun ChallengeListAnnotatedTextCell(
    event: CarouselEvent,
    cell: CarouselEvent.CarouselCell,
    onClick: () -> Unit,
) {
    // Unlike the quiz cell, this cell also fills the available width. Its icon is passed through
    // even when null. bodyTextHeight becomes the content height, and the dispatcher's check
    // guarantees it is non-null here.
    AnnotatedTextCellView(
        modifier = Modifier
            .height(resolveDp(event.cellHeight))
            .fillMaxWidth()
            .padding(horizontal = resolveDp(event.horizontalPadding)),
        cellId = cell.cellId,
        iconRes = cell.iconRes,
        title = annotatedStringResource(cell.title),
        titleSubText = cell.subtitle?.let { annotatedStringResource(it) },
        cellFixedSize = event.cellFixedSize,
        imageSize = resolveDp(event.imageSize),
        contentHeight = cell.bodyTextHeight,
        onClick = onClick,
    )
}

@Composable
private fun ChallengeListAnnotatedQuizCell(
    event: CarouselEvent,
    cell: CarouselEvent.AnnotatedQuizCell,
    onClick: () -> Unit,
) {
    // A null subtitle or a null annotation list stays null rather than becoming empty. Each
    // annotation is resolved in order, so the resolved list matches the cell's list one to one.
    AnnotatedQuizCellView(
        modifier = Modifier
            .height(resolveDp(event.cellHeight))
            .padding(horizontal = resolveDp(event.horizontalPadding)),
        cellId = cell.cellId,
        iconRes = cell.iconRes,
        title = annotatedStringResource(cell.title),
        titleSubText = cell.subtitle?.let { annotatedStringResource(it) },
        annotationTexts = cell.annotationTexts?.map { annotation ->
            annotatedStringResource(annotation)
        },
        cellFixedSize = event.cellFixedSize,
        imageSize = resolveDp(event.imageSize),
        bodyTextHeight = cell.bodyTextHeight,
        annotationTextHeight = cell.annotationTextHeight,
        onClick = onClick,
    )
}

@Composable
private fun ChallengeListAwardGageView(
    event: CarouselEvent,
    cell: CarouselEvent.AwardGage,
    onClick: () -> Unit,
) {
    // The gage is sized from the shared cell height. If cellHeight resolves to 100.dp, the gage is
    // 170.dp tall, with 10.dp of padding at top and bottom taken from that height, which leaves
    // 150.dp, plus a fixed 5.dp on each side.
    AwardGageView(
        modifier = Modifier
            .height(resolveDp(event.cellHeight) * 1.7f)
            .padding(vertical = resolveDp(event.cellHeight) * 0.1f)
            .padding(horizontal = 5.dp),
        badgeCount = cell.badgeCount,
        textColor = cell.textColor,
        filledColor = cell.filledColor,
        emptyColor = cell.emptyColor,
        text = annotatedStringResource(cell.title),
        thresholdCount = cell.thresholdCount,
        currentCount = cell.currentCount,
        action = onClick,
    )
}
