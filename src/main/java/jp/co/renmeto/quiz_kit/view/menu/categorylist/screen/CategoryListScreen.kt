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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import jp.co.renmeto.quiz_kit.view.menu.subjectlist.screen.cellWidth

import app.menu.component.FlexibleGridView
import app.menu.component.ProgressGage
import app.menu.component.SubjectListCell

import common.CategoryListViewModel
import common.ViewModelScreen
import common.dimenDp

import richtext.rememberAnnotatedText

@Composable
fun CategoryListScreen(
    viewModel: CategoryListViewModel,
) {
    ViewModelScreen(viewModel) { uiState, onEvent ->
        ScrollView(uiState, onEvent)
    }
}

@Composable
private fun ScrollView(
    uiState: CategoryListUiState,
    onEvent: (ChallengeResultEvent) -> Unit,
) {
    val scrollState = rememberScrollState()
    val scrollHeight = dimenDp(uiState.scrollHeightDimen)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (scrollHeight == 0.dp) Modifier.fillMaxHeight() else Modifier.height(scrollHeight))
            .verticalScroll(scrollState),
    ) {
        // Each inner list is one row for FlexibleGridView. The header, banner, footer and edge
        // rows hold a single item each.
        val rows = buildList<List<@Composable () -> Unit>> {
            uiState.headerChallenge?.let { cell ->
                add(
                    listOf(
                        @Composable {
                            ChallengeListAnnotatedTextCell(
                                uiState = uiState,
                                cell = cell,
                                onClick = { onEvent(ChallengeResultEvent.HeaderClick) },
                            )
                        },
                    ),
                )
            }
            // The top banner and the first edge challenge are only shown when there is no header
            // challenge. The last edge challenge and bottom banner further down are added either
            // way.
            if (uiState.headerChallenge == null) {
                uiState.bannerViews.firstOrNull()?.let { topView ->
                    add(
                        listOf(
                            @Composable {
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
                // With a single edge challenge, firstOrNull and lastOrNull return the same cell,
                // so it is added both here and at the bottom.
                uiState.edgeChallenges.firstOrNull()?.let { firstText ->
                    add(
                        listOf(
                            @Composable {
                                ChallengeListAnnotatedTextCell(
                                    uiState = uiState,
                                    cell = firstText,
                                    onClick = { onEvent(ChallengeResultEvent.ChallengeOpen(firstText.id)) },
                                )
                            },
                        ),
                    )
                }
            }
            val tapItems = uiState.tapChallenges.map { cell ->
                @Composable {
                    ChallengeListAnnotatedTextCell(
                        uiState = uiState,
                        cell = cell,
                        onClick = { onEvent(ChallengeResultEvent.ChallengeTap(cell.id)) },
                    )
                }
            }
            val selectItems = uiState.selectChallenges.map { cell ->
                @Composable {
                    ChallengeListAnnotatedTextCell(
                        uiState = uiState,
                        cell = cell,
                        onClick = { onEvent(ChallengeResultEvent.ChallengeSelect(cell.id)) },
                    )
                }
            }
            val categoryItems = uiState.categories.map { cell ->
                @Composable {
                    CategoryListCell(
                        uiState = uiState,
                        cell = cell,
                        onClick = { onEvent(ChallengeResultEvent.CategorySelected(cell.id)) },
                    )
                }
            }
            // Exactly one of startItemsBefore and startItemsAfter is non-empty, so each start
            // challenge appears once, either before or after the categories.
            val startItemsBefore = if (uiState.startChallengesBeforeCategories) {
                uiState.startChallenges.map { cell ->
                    @Composable {
                        ChallengeListAnnotatedTextCell(
                            uiState = uiState,
                            cell = cell,
                            onClick = { onEvent(ChallengeResultEvent.ChallengeStart(cell.id)) },
                        )
                    }
                }
            } else {
                emptyList()
            }
            val startItemsAfter = if (!uiState.startChallengesBeforeCategories) {
                uiState.startChallenges.map { cell ->
                    @Composable {
                        ChallengeListAnnotatedTextCell(
                            uiState = uiState,
                            cell = cell,
                            onClick = { onEvent(ChallengeResultEvent.ChallengeStart(cell.id)) },
                        )
                    }
                }
            } else {
                emptyList()
            }
            // Empty slots of the last row are filled with spacers as wide as the first category's height dimension
            val spacerWidth = uiState.categories.firstOrNull()?.let { dimenDp(it.heightDimen) } ?: 0.dp

            // All grid cells share one sequence in this order: select, tap, start (before),
            // categories, start (after). Rows can therefore mix kinds. For example, 5 items with
            // columnCount 2 give rows [a, b], [c, d], [e, null], and the null becomes a spacer.
            // With no categories, the spacer is 0.dp wide.
            for (rowItems in chunkIntoRows(
                items = selectItems + tapItems + startItemsBefore + categoryItems + startItemsAfter,
                itemsPerRow = uiState.columnCount,
            )) {
                add(
                    rowItems.map { item ->
                        item ?: @Composable { Spacer(modifier = Modifier.width(spacerWidth)) }
                    },
                )
            }
            uiState.gridFooterView?.let { footerView ->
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
            uiState.edgeChallenges.lastOrNull()?.let { lastText ->
                add(
                    listOf(
                        @Composable {
                            ChallengeListAnnotatedTextCell(
                                uiState = uiState,
                                cell = lastText,
                                onClick = { onEvent(ChallengeResultEvent.ChallengeOpen(lastText.id)) },
                            )
                        },
                    ),
                )
            }
            uiState.bannerViews.lastOrNull()?.let { bottomView ->
                add(
                    listOf(
                        @Composable {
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

        // The first value of each pair is horizontal and the second is vertical. Spacing maps to
        // DpSize width and height.
        FlexibleGridView(
            rows,
            DpSize(dimenDp(uiState.gridSpacingDimens.first), dimenDp(uiState.gridSpacingDimens.second)),
            Modifier
                .wrapContentHeight()
                .padding(
                    horizontal = dimenDp(uiState.gridPaddingDimens.first),
                    vertical = dimenDp(uiState.gridPaddingDimens.second),
                ),
        )
    }
}

@Composable
private fun ChallengeListAnnotatedTextCell(
    uiState: CategoryListUiState,
    cell: CategoryListUiState.TextCell,
    onClick: () -> Unit,
) {
    // The full package path is needed because this private function has the same name; an
    // unqualified call would resolve to itself and recurse forever.
    jp.co.renmeto.quiz_kit.view.menu.challengelist.component.ChallengeListAnnotatedTextCell(
        modifier = Modifier
            .padding(dimenDp(cell.paddingDimen))
            .height(dimenDp(cell.heightDimen))
            .cellWidth(dimenDp(cell.widthDimen)),
        contentColor = cell.contentColor,
        iconImageAsset = cell.iconImageAsset,
        iconEnd = cell.iconEnd,
        baseTextStyle = rememberAnnotatedText(cell.text),
        detailTextStyle = cell.detailText?.let { rememberAnnotatedText(it) },
        iconAssetTransformer = uiState.iconAssetTransformer,
        iconSizeDp = dimenDp(uiState.iconSizeDimen),
        footnoteViewData = cell.footnoteViewData,
        onClick = onClick,
    )
}

@Composable
private fun CategoryListCell(
    uiState: CategoryListUiState,
    cell: CategoryListUiState.CategoryCell,
    onClick: () -> Unit,
) {
    // Unlike TextCell, the detail text here is passed straight to rememberAnnotatedText, so it is
    // not treated as optional.
    SubjectListCell(
        Modifier
            .height(dimenDp(cell.heightDimen))
            .cellWidth(dimenDp(cell.widthDimen)),
        cell.contentColor,
        cell.iconImageAsset,
        rememberAnnotatedText(cell.text),
        rememberAnnotatedText(cell.detailText),
        cell.subIconImageAsset,
        null,
        uiState.iconAssetTransformer,
        cell.footer,
        onClick,
    ) { modifier ->
        ProgressGage(
            cell.progress.current,
            cell.progress.total,
            cell.progress.barColor,
            cell.progress.trackColor,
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
