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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import text.annotatedTextFormatOrNull

import app.menu.component.FlexibleGridView
import app.menu.component.ProgressGage
import app.menu.component.SubjectListCell

import jp.co.renmeto.quiz_kit.view.menu.challengelist.component.ChallengeListAnnotatedTextCell

import common.SubjectListViewModel
import common.ViewModelScreen
import common.scaledDp

@Composable
fun SubjectListScreen(viewModel: SubjectListViewModel) {
    ViewModelScreen(viewModel) { state, onItemClick ->
        ScrollView(state, onItemClick)
    }
}

@Composable
private fun ScrollView(state: SubjectListState, onItemClick: (SubjectListAction) -> Unit) {
    val scrollState = rememberScrollState()
    // The column height is a scaled size, so it is compared against zero only after scaling.
    val height = scaledDp(state.height)
    // A state height of zero lets the column fill the available height. Any other value fixes its
    // height, and the content scrolls inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (height == 0.dp) Modifier.fillMaxHeight() else Modifier.height(height))
            .verticalScroll(
                state = scrollState
            ),
    ) {
        FlexibleGridView(
            item = buildList<List<@Composable () -> Unit>> {
                state.storeItemCell?.let {
                    // A row with one entry holds a single cell that takes the whole row rather
                    // than a grid column.
                    add(
                        listOf(
                            { renderChallengeCell(state, it) { onItemClick(SubjectListAction.HeaderSelected) } },
                        )
                    )
                }
                // The first ad view and the first ad cell appear only when there is no store item
                // cell, since the store header takes the top slot instead.
                if (state.storeItemCell == null) {
                    state.adViews.firstOrNull()?.let { view ->
                        add(
                            listOf(
                                {
                                    // The factory runs only when the view is first attached, so
                                    // the padding is cleared once and later recompositions reuse
                                    // the same view as it stands.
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
                    state.adCells.firstOrNull()?.let {
                        add(
                            listOf(
                                { renderChallengeCell(state, it) { onItemClick(SubjectListAction.ChallengeSelected(it.id)) } },
                            )
                        )
                    }
                }
                // Empty slots in the last row are filled with spacers.
                val dividerWidth = scaledDp(state.subjectCells.first().height)
                // All four groups go into one grid in this order, so a group can start partway
                // through a row left over by the group before it.
                buildList<@Composable () -> Unit> {
                    state.studyContentCells.forEach {
                        add {
                            renderChallengeCell(state, it) {
                                onItemClick(SubjectListAction.BookmarkSelected(it.id))
                            }
                        }
                    }
                    state.specialCells.forEach {
                        add {
                            renderChallengeCell(state, it) {
                                onItemClick(SubjectListAction.RecentItemSelected(it.id))
                            }
                        }
                    }
                    state.subjectCells.forEach {
                        add {
                            subjectListCell(state, it) {
                                onItemClick(SubjectListAction.SubjectSelected(it.id))
                            }
                        }
                    }
                    state.galleryCells.forEach {
                        add {
                            renderChallengeCell(state, it) {
                                onItemClick(SubjectListAction.ReviewSelected(it.id))
                            }
                        }
                    }
                }.chunkRows(state.column).forEach { row ->
                    add(
                        row.map {
                            it ?: @Composable {
                                Spacer(modifier = Modifier.width(dividerWidth))
                            }
                        },
                    )
                }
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
                // With a single ad cell and no store item cell, firstOrNull and lastOrNull give
                // the same cell, so it is shown both above and below the grid.
                state.adCells.lastOrNull()?.let {
                    add(
                        listOf(
                            { renderChallengeCell(state, it) { onItemClick(SubjectListAction.ChallengeSelected(it.id)) } },
                        )
                    )
                }
                state.adViews.lastOrNull()?.let { view ->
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
            },
            lineSpace = DpSize(scaledDp(state.cellSpace.first), scaledDp(state.cellSpace.second)),
            modifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = scaledDp(state.padding.first), vertical = scaledDp(state.padding.second)),
        )
    }
}

@Composable
private fun renderChallengeCell(
    state: SubjectListState,
    cell: SubjectListState.CellItem,
    onClick: () -> Unit,
) {
    ChallengeListAnnotatedTextCell(
        modifier = Modifier
            .padding(scaledDp(cell.padding))
            .height(scaledDp(cell.height))
            .dynamicWidth(scaledDp(cell.width)),
        imageResId = cell.icon,
        background = cell.background,
        arrow = cell.arrow,
        title = cell.title.annotatedTextFormatOrNull(),
        studyTime = cell.description?.annotatedTextFormatOrNull(),
        soundEffect = state.soundEffect,
        textMargin = scaledDp(state.textMargin),
        shouldAnimation = cell.isShouldAnimation,
        onClick = onClick,
    )
}

@Composable
private fun subjectListCell(
    state: SubjectListState,
    subjectCell: SubjectListState.SubjectCell,
    onClick: () -> Unit,
) {
    SubjectListCell(
        modifier = Modifier
            .height(scaledDp(subjectCell.height))
            .dynamicWidth(scaledDp(subjectCell.width)),
        type = subjectCell.type,
        imageResId = subjectCell.icon,
        title = subjectCell.title.annotatedTextFormatOrNull(),
        description = subjectCell.description.annotatedTextFormatOrNull(),
        id = subjectCell.displayId,
        status = null,
        soundEffect = state.soundEffect,
        shouldAnimation = subjectCell.isShouldAnimation,
        onClick = onClick,
        content = { modifier ->
            ProgressGage(
                current = subjectCell.gage.current,
                target = subjectCell.gage.target,
                value = subjectCell.gage.valueCurrent,
                valueTarget = subjectCell.gage.valueTarget,
                modifier = modifier,
            )
        },
    )
}

// Splits the list into rows of exactly `size` entries, padding the last row with nulls.
private fun <T> List<T>.chunkRows(size: Int): List<List<T?>> {
    // chunked throws IllegalArgumentException when size is zero or negative, so state.column must
    // be at least 1. With five items and size 2 this gives [a, b], [c, d], [e, null].
    return this.chunked(size).map { chunk ->
        (0 until size).map { index -> chunk.getOrNull(index) }
    }
}

// A width of zero means the cell fills the available width.
fun Modifier.dynamicWidth(width: Dp): Modifier {
    return this.then(
        if (width == 0.dp) Modifier.fillMaxWidth() else Modifier.width(width)
    )
}
