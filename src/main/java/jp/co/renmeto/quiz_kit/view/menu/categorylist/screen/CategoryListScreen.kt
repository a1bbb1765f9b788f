/*
 * Lays out the category menu as a vertically scrolling grid built from a CategoryListUiState,
 * sending clicks back as CategoryListAction values through the onEvent callback.
 * CategoryListScreen takes state and callback from ViewModelScreen and passes them through
 * ComposableSingletons into CategoryListBody. The body collects rows of composable slots in a
 * fixed order and hands them to FlexibleGridView. First comes either the billing cell or the top
 * ad view and first ad text, then the cell grid, then the native ad, the last ad text and the
 * bottom ad view.
 */
package jp.co.renmeto.quiz_kit.view.menu.categorylist.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.erasedCast
import androidx.compose.runtime.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.cellWidth

import app.menu.component.FlexibleGridView
import app.menu.component.ProgressGage
import app.menu.component.SubjectListCell

import common.ViewModelScreen
import common.dimenDp

import jp.co.renmeto.quiz_kit.R

import richtext.rememberAnnotatedText

/**
 * Calls the lambda held by ComposableSingletons.instance, cast to a four-argument function type,
 * with the state, the event callback, the current composer and a changed mask of 0.
 */
@Composable
fun CategoryListScreen(
    viewModel: CategoryListViewModel,
) {
    ViewModelScreen(viewModel) { uiState, onEvent ->
        erasedCast<(CategoryListUiState, (CategoryListAction) -> Unit, Composer, Int) -> Unit>(
            ComposableSingletons.instance.getComposableLambda())(uiState, onEvent, currentComposer, 0)
    }
}

/** The scrolling body, as the compiled screen frame in [ComposableSingletons] calls it. */
@JvmName("categoryListBodyCompiled")
internal fun CategoryListBody(uiState: CategoryListUiState, send: (Any) -> Unit, composer: Composer, changed: Int) =
    composer.invokeComposable { CategoryListBody(uiState, send) }

/**
 * Only the grid part depends on uiState.column, and each other entry becomes its own single-slot
 * row.
 */
@Composable
private fun CategoryListBody(
    uiState: CategoryListUiState,
    onEvent: (CategoryListAction) -> Unit,
) {
    val scrollState = rememberScrollState()
    // A listHeight that resolves to 0.dp means no fixed height was given.
    val scrollHeight = dimenDp(uiState.listHeight)

    // With a zero height the column fills its parent's height, otherwise it is held to the given
    // height; for example, 400.dp scrolls any content taller than 400.dp inside that box.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (scrollHeight == 0.dp) Modifier.fillMaxHeight() else Modifier.height(scrollHeight))
            .verticalScroll(scrollState),
    ) {
        // Each inner list is one grid row, so a one-entry list stands alone on its row.
        val rows = buildList<List<@Composable () -> Unit>> {
            // A billing cell takes the place of the whole top ad block, which is skipped further
            // down.
            uiState.billingCell?.let { cell ->
                add(
                    listOf(
                        @Composable {
                            ChallengeListAnnotatedTextCell(
                                uiState = uiState,
                                cell = cell,
                                onClick = { onEvent(CategoryListAction.Billing) },
                            )
                        },
                    ),
                )
            }
            if (uiState.billingCell == null) {
                // Only the first ad view goes at the top; the bottom banner works out its view
                // separately.
                uiState.adViews.firstOrNull()?.let { topView ->
                    add(
                        listOf(
                            @Composable {
                                // The padding of the supplied view is cleared so it spans the row
                                // edge to edge.
                                AndroidView(
                                    factory = { topView.apply { setPadding(0, 0, 0, 0) } },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                )
                            },
                        ),
                    )
                }
                // When adCells holds a single entry, this one and the lastOrNull one below are the
                // same cell. Without a billing cell it then shows both at the top and at the
                // bottom.
                uiState.adCells.firstOrNull()?.let { firstText ->
                    add(
                        listOf(
                            @Composable {
                                ChallengeListAnnotatedTextCell(
                                    uiState = uiState,
                                    cell = firstText,
                                    onClick = { onEvent(CategoryListAction.AdBannerClick(firstText.id)) },
                                )
                            },
                        ),
                    )
                }
            }
            // Special cells report their id as a ToolbarAction when clicked.
            val tapItems = uiState.specialCells.map { cell ->
                @Composable {
                    ChallengeListAnnotatedTextCell(
                        uiState = uiState,
                        cell = cell,
                        onClick = { onEvent(CategoryListAction.ToolbarAction(cell.id)) },
                    )
                }
            }
            // Study content cells report their id as an HtmlMenu action.
            val selectItems = uiState.studyContentCells.map { cell ->
                @Composable {
                    ChallengeListAnnotatedTextCell(
                        uiState = uiState,
                        cell = cell,
                        onClick = { onEvent(CategoryListAction.HtmlMenu(cell.id)) },
                    )
                }
            }
            // Category cells use the progress-gauge cell rather than the text cell.
            val categoryItems = uiState.categoryCells.map { cell ->
                @Composable {
                    CategoryListCell(
                        uiState = uiState,
                        cell = cell,
                        onClick = { onEvent(CategoryListAction.QuizCategoryClick(cell.id)) },
                    )
                }
            }
            // Exactly one of the two gallery lists is filled. With shouldDeepLink the gallery
            // cells come before the categories, otherwise after them.
            val startItemsBefore = if (uiState.shouldDeepLink) {
                uiState.galleryCells.map { cell ->
                    @Composable {
                        ChallengeListAnnotatedTextCell(
                            uiState = uiState,
                            cell = cell,
                            onClick = { onEvent(CategoryListAction.GalleryCategoryClick(cell.id)) },
                        )
                    }
                }
            } else {
                emptyList()
            }
            val startItemsAfter = if (!uiState.shouldDeepLink) {
                uiState.galleryCells.map { cell ->
                    @Composable {
                        ChallengeListAnnotatedTextCell(
                            uiState = uiState,
                            cell = cell,
                            onClick = { onEvent(CategoryListAction.GalleryCategoryClick(cell.id)) },
                        )
                    }
                }
            } else {
                emptyList()
            }
            // Empty slots of the last row are filled with spacers as wide as the first category's width dimension
            val spacerWidth = uiState.categoryCells.firstOrNull()?.let { dimenDp(it.width) } ?: 0.dp

            // The grid order is study content, special, leading gallery, categories, trailing
            // gallery. For example, 7 items with column 3 give rows of 3, 3 and 1 followed by two
            // nulls. A column of 0 or less makes chunked throw IllegalArgumentException.
            for (rowItems in chunkIntoRows(
                items = selectItems + tapItems + startItemsBefore + categoryItems + startItemsAfter,
                itemsPerRow = uiState.column,
            )) {
                // Null slots become fixed-width spacers so a short last row keeps the same column
                // positions.
                add(
                    rowItems.map { item ->
                        item ?: @Composable { Spacer(modifier = Modifier.width(spacerWidth)) }
                    },
                )
            }
            // The native ad view, if present, sits right after the grid on its own full-width row.
            uiState.nativeAdView?.let { footerView ->
                add(
                    listOf(
                        @Composable {
                            AndroidView(
                                factory = { footerView.apply { setPadding(0, 0, 0, 0) } },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                            )
                        },
                    ),
                )
            }
            // The last ad text cell appears regardless of billingCell.
            uiState.adCells.lastOrNull()?.let { lastText ->
                add(
                    listOf(
                        @Composable {
                            ChallengeListAnnotatedTextCell(
                                uiState = uiState,
                                cell = lastText,
                                onClick = { onEvent(CategoryListAction.AdBannerClick(lastText.id)) },
                            )
                        },
                    ),
                )
            }
            // The bottom banner is taken from the views the top banner left, so a single view is
            // attached once.
            uiState.adViews.drop(if (uiState.billingCell == null) 1 else 0).lastOrNull()?.let { bottomView ->
                add(
                    listOf(
                        @Composable {
                            // For example, with no billing cell and two views, the second view
                            // goes here; with one view, drop leaves nothing and no bottom banner
                            // is drawn. With a billing cell the single view goes here.
                            AndroidView(
                                factory = { bottomView.apply { setPadding(0, 0, 0, 0) } },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                            )
                        },
                    ),
                )
            }
        }

        // A null second value in cellSpace or padding falls back to the R.dimen.zero dimension, so
        // only the first value is required.
        FlexibleGridView(
            rows,
            DpSize(dimenDp(uiState.cellSpace.first), dimenDp(uiState.cellSpace.second ?: R.dimen.zero)),
            Modifier
                .wrapContentHeight()
                .padding(
                    horizontal = dimenDp(uiState.padding.first),
                    vertical = dimenDp(uiState.padding.second ?: R.dimen.zero),
                ),
        )
    }
}

/**
 * Adapts a CategoryCellModel to the challenge-list text cell, always at stage 0. The cell's
 * selected flag comes from shouldAnimation. The progress argument is the float dp value of
 * uiState.textMargin.
 */
@Composable
private fun ChallengeListAnnotatedTextCell(
    uiState: CategoryListUiState,
    cell: CategoryCellModel,
    onClick: () -> Unit,
) {
    // The qualified name reaches the component without importing it, since the simple name here
    // would refer to this wrapper. The background painter is stretched with FillBounds after
    // padding, height and width are applied.
    jp.co.renmeto.quiz_kit.view.menu.challengelist.component.ChallengeListAnnotatedTextCell(
        modifier = Modifier
            .padding(dimenDp(cell.padding))
            .height(dimenDp(cell.height))
            .cellWidth(dimenDp(cell.width))
            .paint(painterResource(cell.background), contentScale = ContentScale.FillBounds),
        stage = 0,
        iconRes = cell.icon,
        tagRes = cell.arrow,
        title = rememberAnnotatedText(cell.title),
        subtitle = cell.description?.let { rememberAnnotatedText(it) },
        resultId = cell.id,
        progress = dimenDp(uiState.textMargin).value,
        selected = cell.shouldAnimation,
        onClick = onClick,
    )
}

/**
 * Maps a CategoryRowModel onto SubjectListCell by position, passing null in the slot after the
 * background. The trailing lambda draws a ProgressGage from cell.progress inside whatever modifier
 * SubjectListCell gives it.
 */
@Composable
private fun CategoryListCell(
    uiState: CategoryListUiState,
    cell: CategoryRowModel,
    onClick: () -> Unit,
) {
    SubjectListCell(
        Modifier
            .height(dimenDp(cell.height))
            .cellWidth(dimenDp(cell.width)),
        cell.styleType,
        cell.icon,
        rememberAnnotatedText(cell.title),
        rememberAnnotatedText(cell.description),
        cell.background,
        null,
        cell.id,
        cell.shouldAnimation,
        onClick,
    ) { modifier ->
        ProgressGage(
            cell.progress.progress,
            cell.progress.max,
            cell.progress.redResId,
            cell.progress.grayResId,
            modifier,
        )
    }
}

// Splits items into rows of exactly itemsPerRow entries; missing slots of the last row are null
private fun <T> chunkIntoRows(
    items: List<T>,
    itemsPerRow: Int,
): List<List<T?>> = items.chunked(itemsPerRow).map { row ->
    (0 until itemsPerRow).map { index -> row.getOrNull(index) }
}
