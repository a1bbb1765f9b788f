/*
 * Turns a ChallengeResultEvent into one scrolling screen. Each cell is wrapped in a CarouselEvent
 * and handed, with its tap, to the caller's showSmallCell, so the caller decides how it is drawn,
 * while CellOn here puts the cell's background image under it. Banner slots 0 and 1 sit after the
 * gauge and after the quizzes. Each slot shows its inline house cell when one is set, otherwise
 * its ad view, otherwise nothing. The three public cell views turn cell-view arguments into calls
 * to the list's cell composables, with those cells' extra flags fixed.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import challengeresult.CustomAlertDialog
import challengeresult.ResourceImage
import challengeresult.resolveDp
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel.CarouselAction
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel.CarouselEvent
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel.CarouselMetrics
import jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.carousel.ChallengeResultEvent

/**
 * The carousel challenge list: a navigation bar, then the award gauge, the special cells in a
 * horizontal carousel, the promotion, study-content and banner cells and the quizzes, each drawn
 * on its background by [showSmallCell]; a tap sends its CarouselAction with [send]. It also plays
 * the list's music, refreshes on resume and shows the store's dialog.
 */
@Composable
fun ChallengeListCarousel(
    dataEvent: ChallengeResultEvent,
    send: (CarouselAction) -> Unit,
    showSmallCell: @Composable (event: CarouselEvent, cell: CarouselEvent, onClick: () -> Unit) -> Unit,
) {
    // Captured here because the tap sounds play from click callbacks, outside composition.
    val context = LocalContext.current
    // Sends Refresh on every resume, the first included, so the store is asked again each time the
    // screen comes back to the front.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { send(CarouselAction.Refresh) }
    // BackgroundMusic keys its effect on the id, so a new bgmResId stops the old loop and starts
    // the new one.
    BackgroundMusic(dataEvent.bgmResId)
    // A tap plays the list's sound before its action.
    val tap = { action: CarouselAction -> { playSoundEffect(context, dataEvent.rateAnimationRes); send(action) } }
    // One metrics value is shared by every cell event. cellHeight fills its second and fourth
    // places, and the first place is left unspecified.
    val metrics = CarouselMetrics(Dp.Unspecified, dataEvent.cellHeight, dataEvent.gridHorizontalSpace, dataEvent.cellHeight)

    // The cropped background image lies under the column, and the dialog, when there is one, is
    // drawn above both.
    Box(Modifier.fillMaxSize()) {
        Image(painterResource(dataEvent.backgroundImageRes), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        Column(Modifier.fillMaxSize()) {
            // A 56 dp navigation bar in rateBackgroundColor; the title takes the width its buttons
            // leave.
            Row(
                Modifier.fillMaxWidth().height(56.dp).background(colorResource(dataEvent.rateBackgroundColor)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The bar's buttons send directly and do not go through tap, so they play no tap
                // sound.
                IconButton(onClick = { send(CarouselAction.BackAction) }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Color.White)
                }
                Text(dataEvent.navTitle, Modifier.weight(1f), color = Color.White, maxLines = 1)
                // One icon button per nav action; the action's id is what NavAction carries.
                dataEvent.navActions.forEach { navAction ->
                    IconButton(onClick = { send(CarouselAction.NavAction(navAction.id)) }) {
                        Image(painterResource(navAction.icon), null)
                    }
                }
            }
            // weight(1f) gives the list all the height left under the bar.
            LazyColumn(
                Modifier.weight(1f),
                contentPadding = PaddingValues(resolveDp(dataEvent.gridContentPadding)),
                verticalArrangement = Arrangement.spacedBy(resolveDp(dataEvent.gridVerticalSpace)),
            ) {
                item {
                    val header = dataEvent.header
                    // The award gauge is the first item. The header's filled colour fills two
                    // places of the gauge event, and a tap opens the records.
                    CellOn(header.background) {
                        val cell = CarouselEvent.AwardGage(
                            null, header.filledColor, header.filledColor, header.emptyColor,
                            header.label, header.questionsCount, header.clearedCount, metrics,
                        )
                        showSmallCell(cell, cell, tap(CarouselAction.RecordsAction))
                    }
                }
                // Slot 0 comes right after the gauge.
                banner(dataEvent, 0, metrics, showSmallCell, tap(CarouselAction.BannerAction(0)))
                item {
                    // All special cells share one list item, a horizontal carousel one cellHeight
                    // tall. Each tap sends the cell's identifier, not its position.
                    CarouselMenu(Modifier.height(resolveDp(dataEvent.cellHeight)), dataEvent.specialCells) { _, cell ->
                        CellOn(cell.background) {
                            val event = CarouselEvent.CarouselCell(
                                cell.identifier, cell.icon, cell.attributedTitle, cell.attributedDescription,
                                null, 0.dp, metrics,
                            )
                            showSmallCell(event, event, tap(CarouselAction.ChallengeModeAction(cell.identifier)))
                        }
                    }
                }
                // The promotion cell, then one item per study-content cell, each sending its own
                // identifier.
                textCell(dataEvent.promotionCell, metrics, showSmallCell, tap(CarouselAction.PromotionAction))
                dataEvent.studyContentCells.forEach { cell ->
                    textCell(cell, metrics, showSmallCell, tap(CarouselAction.StudyContentAction(cell.identifier)))
                }
                // One lazy item per quiz cell; QuizAction gets the cell's identifier.
                items(dataEvent.quizCells) { cell ->
                    CellOn(cell.background) {
                        val event = CarouselEvent.AnnotatedQuizCell(
                            cell.identifier, cell.icon, cell.attributedTitle, cell.attributedDescription,
                            cell.attributedData, 0.dp, 0.dp, metrics,
                        )
                        showSmallCell(event, event, tap(CarouselAction.QuizAction(cell.identifier)))
                    }
                }
                // Slot 1 closes the list, after the quizzes.
                banner(dataEvent, 1, metrics, showSmallCell, tap(CarouselAction.BannerAction(1)))
            }
        }
        // The dialog is shown for as long as the event carries one. A choice sends its index, and
        // closing it sends DismissAction.
        dataEvent.dialog?.let { dialog ->
            CustomAlertDialog(
                dialog = dialog,
                onSelect = { index -> send(CarouselAction.DialogAction(index)) },
                onDismiss = { send(CarouselAction.DismissAction) },
            )
        }
    }
}

/** Banner slot [index]: its house-ad cell, or else its ad view. */
private fun LazyListScope.banner(
    dataEvent: ChallengeResultEvent,
    index: Int,
    metrics: CarouselMetrics,
    showSmallCell: @Composable (event: CarouselEvent, cell: CarouselEvent, onClick: () -> Unit) -> Unit,
    onClick: () -> Unit,
) {
    // Both banner lists are read by slot, so each must hold an entry at index 0 and at index 1.
    val view = dataEvent.banners[index]
    // The inline house cell wins over the ad view; when both are null the slot adds no item.
    when {
        dataEvent.inlineBanners[index] != null -> textCell(dataEvent.inlineBanners[index], metrics, showSmallCell, onClick)
        // The ad view is used as given, not created here; the factory only returns it.
        view != null -> item { AndroidView(factory = { view }, modifier = Modifier.fillMaxWidth()) }
    }
}

/** A full-width text cell of [cell], if there is one. */
private fun LazyListScope.textCell(
    cell: ChallengeResultEvent.CellModel?,
    metrics: CarouselMetrics,
    showSmallCell: @Composable (event: CarouselEvent, cell: CarouselEvent, onClick: () -> Unit) -> Unit,
    onClick: () -> Unit,
) {
    // A missing cell adds no item, so it takes no space in the list.
    cell ?: return
    item {
        CellOn(cell.background) {
            // Built like the special cells' event, except that 0.dp stands in the fifth place
            // where the carousel passes null.
            val event = CarouselEvent.CarouselCell(
                cell.identifier, cell.icon, cell.attributedTitle, cell.attributedDescription, 0.dp, 0.dp, metrics,
            )
            showSmallCell(event, event, onClick)
        }
    }
}

/** [content] over the drawable [background]. */
@Composable
private fun CellOn(background: Int, content: @Composable () -> Unit) {
    // The background matches the size the content gives the box, so the image stretches to the
    // cell and never widens it.
    Box {
        ResourceImage(background, Modifier.matchParentSize())
        content()
    }
}

/** A cell of the carousel row: its icon over its title and subtitle. */
@Composable
fun CarouselCellView(
    modifier: Modifier,
    title: AnnotatedString,
    subtitle: AnnotatedString?,
    cellId: Int,
    iconRes: Int,
    cellWidth: Dp,
    bodyTextHeight: Dp?,
    annotationTextHeight: Dp,
    onClick: () -> Unit,
) {
    // The minimum height is the body height plus the annotation height, with a null body counted
    // as zero; null and 20 dp give 20 dp.
    ChallengeListCarouselCell(
        modifier = modifier.width(cellWidth).heightIn(min = (bodyTextHeight ?: 0.dp) + annotationTextHeight),
        title = title,
        subtitle = subtitle,
        index = 0,
        iconRes = iconRes,
        challengeId = cellId,
        expandOnTap = false,
        isDimmed = false,
        action = onClick,
    )
}

/** A full-width cell: an icon of [imageSize] beside its title. */
@Composable
fun AnnotatedTextCellView(
    modifier: Modifier,
    cellId: Int,
    iconRes: Int?,
    title: AnnotatedString,
    titleSubText: AnnotatedString?,
    cellFixedSize: Dp,
    imageSize: Dp,
    contentHeight: Dp?,
    onClick: () -> Unit,
) {
    // progress is derived from the icon size: 40 dp gives 5f.
    ChallengeListAnnotatedTextCell(
        modifier = modifier.heightIn(min = contentHeight ?: 0.dp),
        stage = 0,
        iconRes = iconRes,
        title = title,
        subtitle = titleSubText,
        resultId = cellId,
        progress = imageSize.value / 8,
        selected = false,
        onClick = onClick,
    )
}

/** A quiz's cell: icon, title, and its description and records in a row below. */
@Composable
fun AnnotatedQuizCellView(
    modifier: Modifier,
    cellId: Int,
    iconRes: Int?,
    title: AnnotatedString,
    titleSubText: AnnotatedString?,
    annotationTexts: List<AnnotatedString>?,
    cellFixedSize: Dp,
    imageSize: Dp,
    bodyTextHeight: Dp,
    annotationTextHeight: Dp,
    onClick: () -> Unit,
) {
    // The minimum height is the two text heights added (40 dp and 16 dp give 56 dp), and the
    // spacing is an eighth of the icon size (48 dp gives 6 dp).
    ChallengeListAnnotatedQuizCell(
        modifier = modifier.fillMaxWidth().heightIn(min = bodyTextHeight + annotationTextHeight),
        resultStatus = 0,
        iconRes = iconRes,
        title = title,
        subtitle = titleSubText,
        labels = annotationTexts,
        challengeId = cellId,
        spacing = imageSize / 8,
        isCompact = false,
        expandable = false,
        action = onClick,
    )
}
