/*
 * Renders the subject list menu as one vertically scrolling grid built from a SubjectListState,
 * and turns taps into SubjectListAction values sent to the callback that ViewModelScreen supplies.
 * SubjectListScreen runs the content stored in ComposableSingletons.lambda01 with that state and
 * callback. SubjectListContent builds the grid rows for FlexibleGridView: a top promotion or ad
 * slot, then the menu cells chunked into rows of state.column, then the bottom ad slots.
 * renderChallengeCell and subjectListCell map each cell's resource ids and texts onto shared cell
 * components, sized through scaledDp and cellWidth.
 */
package jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen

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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import text.annotatedTextFormatOrNull

import app.menu.component.FlexibleGridView
import app.menu.component.ProgressGage
import app.menu.component.SubjectListCell

import jp.co.renmeto.quiz_kit.view.menu.challengelist.component.ChallengeListAnnotatedTextCell

import common.ViewModelScreen
import common.scaledDp

import jp.co.renmeto.quiz_kit.R

@Composable
fun SubjectListScreen(viewModel: SubjectListViewModel) {
    // ViewModelScreen provides the current state and an action callback. The stored lambda is cast
    // to a four-parameter function type so it can be called directly with that state, the
    // callback, the current composer and a changed mask of 0.
    ViewModelScreen(viewModel) { state, onItemClick ->
        erasedCast<(SubjectListState, (SubjectListAction) -> Unit, Composer, Int) -> Unit>(
            ComposableSingletons.lambda01)(state, onItemClick, currentComposer, 0)
    }
}

/** The scrolling body, as the compiled screen frame in [ComposableSingletons] calls it. */
@JvmName("subjectListContentCompiled")
internal fun SubjectListContent(state: SubjectListState, send: (SubjectListAction) -> Unit, composer: Composer, changed: Int) =
    composer.invokeComposable { SubjectListContent(state, send) }

@Composable
private fun SubjectListContent(state: SubjectListState, onItemClick: (SubjectListAction) -> Unit) {
    // The scroll state is remembered, so the scroll offset survives recomposition when the state
    // changes.
    val scrollState = rememberScrollState()
    // scaledDp turns the listHeight resource into a Dp. A result of 0.dp makes the list take the
    // full available height instead of a fixed one.
    val height = scaledDp(state.listHeight)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (height == 0.dp) Modifier.fillMaxHeight() else Modifier.height(height))
            .verticalScroll(
                state = scrollState
            ),
    ) {
        // Each inner list passed as rows is one grid row, and single-element rows hold full-width
        // items such as ads. cellSize and padding fall back to R.dimen.zero when the second value
        // of their pair is null.
        FlexibleGridView(
            rows = buildList<List<@Composable () -> Unit>> {
                // When a store item is present, it fills the whole first row and its tap sends
                // PurchasePromotion. In that case the top ad view and the top ad cell below are
                // skipped.
                state.storeItemCell?.let {
                    add(
                        listOf(
                            { renderChallengeCell(state, it) { onItemClick(SubjectListAction.PurchasePromotion) } },
                        )
                    )
                }
                if (state.storeItemCell == null) {
                    // Without a store item, the first ad view gets its own full-width row. The
                    // factory clears the view's padding and returns the same View instance instead
                    // of creating a new one.
                    state.adViews.firstOrNull()?.let { view ->
                        add(
                            listOf(
                                {
                                    AndroidView(
                                        factory = {
                                            view.setPadding(0, 0, 0, 0)
                                            view
                                        },
                                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                    )
                                },
                            )
                        )
                    }
                    // The first ad cell comes next, and its tap reports the ad's id through
                    // AdClicked.
                    state.adCells.firstOrNull()?.let {
                        add(
                            listOf(
                                { renderChallengeCell(state, it) { onItemClick(SubjectListAction.AdClicked(it.id)) } },
                            )
                        )
                    }
                }
                // Empty slots in the last row are filled with spacers.
                val dividerWidth = state.subjectCells.firstOrNull()?.let { scaledDp(it.containerLayoutWidth) } ?: 0.dp
                // All menu cells go into one flat list in the order study content, special,
                // subject, gallery, so cells of different kinds can share a row. Filler spacers
                // take the width of the first subject cell, or 0.dp when there are no subject
                // cells.
                buildList<@Composable () -> Unit> {
                    state.studyContentCells.forEach {
                        add {
                            renderChallengeCell(state, it) {
                                onItemClick(SubjectListAction.HtmlMenuClicked(it.id))
                            }
                        }
                    }
                    // Special cells get a no-op click, so tapping them sends no action.
                    state.specialCells.forEach {
                        add {
                            renderChallengeCell(state, it) {}
                        }
                    }
                    state.subjectCells.forEach {
                        add {
                            subjectListCell(state, it) {
                                onItemClick(SubjectListAction.SubjectClicked(it.id))
                            }
                        }
                    }
                    state.galleryCells.forEach {
                        add {
                            renderChallengeCell(state, it) {
                                onItemClick(SubjectListAction.GalleryClicked)
                            }
                        }
                    }
                }.chunkRows(state.column).forEach { row ->
                    add(
                        row.map {
                            // Example: with column 3 and five cells, chunkRows yields [a,b,c] and
                            // [d,e,null]. The null becomes a Spacer, so the last row still has
                            // three slots.
                            it ?: @Composable {
                                Spacer(modifier = Modifier.width(dividerWidth))
                            }
                        },
                    )
                }
                // When the native ad view is set, it gets a full-width row after the menu cells.
                state.nativeAdView?.let { view ->
                    add(
                        listOf(
                            {
                                AndroidView(
                                    factory = {
                                        view.setPadding(0, 0, 0, 0)
                                        view
                                    },
                                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                )
                            },
                        ),
                    )
                }
                // The last ad cell goes near the bottom and, like the top one, sends AdClicked
                // with its id.
                state.adCells.lastOrNull()?.let {
                    add(
                        listOf(
                            { renderChallengeCell(state, it) { onItemClick(SubjectListAction.AdClicked(it.id)) } },
                        )
                    )
                }
                // The bottom ad view is taken from the views the top slot left, so a single view
                // is attached once.
                state.adViews.drop(if (state.storeItemCell == null) 1 else 0).lastOrNull()?.let { view ->
                    add(
                        listOf(
                            {
                                // Example: with two ad views and no store item, the first view
                                // goes to the top row and the second goes here. With one view and
                                // no store item, drop leaves nothing, so this row is left out.
                                AndroidView(
                                    factory = {
                                        view.setPadding(0, 0, 0, 0)
                                        view
                                    },
                                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                )
                            },
                        )
                    )
                }
            },
            cellSize = DpSize(scaledDp(state.cellSpace.first), scaledDp(state.cellSpace.second ?: R.dimen.zero)),
            modifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = scaledDp(state.padding.first), vertical = scaledDp(state.padding.second ?: R.dimen.zero)),
        )
    }
}

/**
 * Draws one CellItem with ChallengeListAnnotatedTextCell. Margin, height and width come from
 * scaled resource ids, and the background image is stretched to the cell bounds. Titles pass
 * through annotatedTextFormatOrNull, and a null description gives a null subtitle. shouldAnimation
 * drives selected, and the scaled textMargin is passed as progress in dp units.
 */
@Composable
private fun renderChallengeCell(
    state: SubjectListState,
    cell: SubjectListState.CellItem,
    onClick: () -> Unit,
) {
    ChallengeListAnnotatedTextCell(
        modifier = Modifier
            .padding(scaledDp(cell.backgroundMarginResId))
            .height(scaledDp(cell.containerLayoutHeight))
            .cellWidth(scaledDp(cell.containerLayoutWidth))
            .paint(painterResource(cell.backgroundImageResId), contentScale = ContentScale.FillBounds),
        stage = 0,
        iconRes = cell.iconImageResId,
        tagRes = cell.arrowImageResId,
        title = cell.attributedTitle.annotatedTextFormatOrNull(),
        subtitle = cell.description?.annotatedTextFormatOrNull(),
        resultId = cell.id,
        progress = scaledDp(state.textMargin).value,
        selected = cell.shouldAnimation,
        onClick = onClick,
    )
}

/**
 * Draws one SubjectCell with SubjectListCell. Unlike renderChallengeCell, it adds no outer padding
 * and no background paint modifier, and passes the background resource as imageResId instead. The
 * gage slot gets a modifier from SubjectListCell and fills it with a ProgressGage of cleared
 * versus total questions.
 */
@Composable
private fun subjectListCell(
    state: SubjectListState,
    subjectCell: SubjectListState.SubjectCell,
    onClick: () -> Unit,
) {
    SubjectListCell(
        modifier = Modifier
            .height(scaledDp(subjectCell.containerLayoutHeight))
            .cellWidth(scaledDp(subjectCell.containerLayoutWidth)),
        menuCellStyleType = subjectCell.styleType,
        iconResId = subjectCell.gifResId,
        title = subjectCell.attributedTitle.annotatedTextFormatOrNull(),
        subtitle = subjectCell.attributedDescription.annotatedTextFormatOrNull(),
        imageResId = subjectCell.backgroundResId,
        extraImageResId = null,
        challengeId = subjectCell.id,
        holdPress = subjectCell.animation,
        action = onClick,
        gage = { modifier ->
            ProgressGage(
                current = subjectCell.progress.clearedQuestionsCount,
                max = subjectCell.progress.questionsCount,
                fillResId = subjectCell.progress.progressRedResId,
                backgroundResId = subjectCell.progress.progressGrayResId,
                modifier = modifier,
            )
        },
    )
}

// Splits the list into rows of exactly `size` entries, padding the last row with nulls.
private fun <T> List<T>.chunkRows(size: Int): List<List<T?>> {
    // chunked leaves a short final chunk, which getOrNull pads with nulls. size must be positive
    // or chunked throws IllegalArgumentException. Example: four items with size 3 give
    // [[a,b,c],[d,null,null]], and an empty list gives no rows.
    return this.chunked(size).map { chunk ->
        (0 until size).map { index -> chunk.getOrNull(index) }
    }
}

// A width of zero means the cell fills the available width.
fun Modifier.cellWidth(width: Dp): Modifier {
    // then keeps the modifiers already in the chain, such as the height set before it, ahead of
    // the width.
    return this.then(
        if (width == 0.dp) Modifier.fillMaxWidth() else Modifier.width(width)
    )
}
