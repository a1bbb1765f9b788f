/*
 * Builds the flashcard sorting screen in Jetpack Compose: a filter menu, a remaining/total count
 * and a swipeable list of cards drawn from AnkicardSortingViewModel's uiState. The menu controls
 * pass the chosen container, shuffle flag and status straight to view-model methods, and the list
 * redraws from whatever uiState the view model exposes next. Each card keeps its own flip and
 * swipe state. A right swipe marks it CLEARED and a left swipe UNCLEARED; the card then fades out,
 * and after a short delay the view model's changeStatus is called with it. A uiState with
 * hasItemsPerContainer set makes the list jump to its top and then calls clearFilters, and leaving
 * the screen triggers saveIfChanged.
 */
package jp.co.renmeto.quiz_kit.view.ankicard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp


import jp.co.renmeto.quiz_kit.AppContainer
import jp.co.renmeto.quiz_kit.model.ankicard.Ankicard
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardCategory
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardContainer
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardModel
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardStatus
import jp.co.renmeto.quiz_kit.model.ankicard.AnkicardSubject

import kotlinx.coroutines.delay


// 暗記カード「仕分け」画面
@Composable
fun AnkicardScreen(
    modifier: Modifier = Modifier,
    viewModel: AnkicardSortingViewModel
) {

    // ViewModel から uiState を取得
    val uiState = viewModel.uiState
    // The list state is remembered outside the if, so it survives while the empty message is shown
    // and the effect below can always reach it. It only drives a list while items is non-empty.
    val listState = rememberLazyListState()
    // The context is captured once here and handed to changeStatus from every card's removal
    // callback.
    val context = LocalContext.current

    // The screen stacks three parts: the menu, then the count line, then either the card list or
    // the empty message.
    Column {
        AnkicardSortingMenu(
            filteringAnkicardContainers = viewModel.containersList,
            filteringAnkicardStatuses = AnkicardStatus.entries,
            uiState = uiState,
            filterByAnkicardContainerButtonClicked = viewModel::selectContainer,
            setIsRandomButtonClicked = viewModel::setShuffled,
            filterByAnkicardStatusButtonClicked = viewModel::selectStatus,
        )

        // 残り枚数
        Text(
            text = "残り${uiState.items.size}枚/" + "全${uiState.itemsCount}枚",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.End,
            color = Color.Gray,
            style = MaterialTheme.typography.labelSmall
        )

        // With no items the LazyColumn is not composed at all. For example, once every card in the
        // current filter has been swiped away, the count reads 残り0枚 and this message shows
        // instead.
        if (uiState.items.isEmpty()) {
            // カードリストが空の場合
            Text(
                text = "暗記カードはありません",
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = Color.Gray,
                style = MaterialTheme.typography.titleMedium
            )
        } else {

            // カードリスト
            LazyColumn(
                state = listState,
                modifier = modifier
                    .padding(bottom = 0.dp)
            ) {
                // Keying by card id keeps each AnkicardQuestionCard's remembered flip and swipe
                // state with its own card when items are removed or reordered by shuffling. Ids
                // must be unique within items, because LazyColumn rejects duplicate keys.
                items(
                    items = uiState.items,
                    key = {
                        cardItem -> cardItem.id
                    }
                ) { cardItem ->
                    AnkicardQuestionCard(
                        ankicard = cardItem,
                        onRemove = { ankicard, desiredStatus ->
                            viewModel.changeStatus(context, ankicard, desiredStatus)
                        }
                    )
                }// end of items
            }// end of LazyColumn
        } // end of if
    }// end of Column

    // フィルタの変更でリセットが要求されていたら、LazyColumn の 0番目へスクロール
    LaunchedEffect(uiState) {
        // The effect restarts whenever uiState changes to a value that is not equal to the
        // previous one. Only a state with hasItemsPerContainer true leads to any action; every
        // other state does nothing.
        when {
            uiState.hasItemsPerContainer -> {
                // scrollToItem suspends until the jump is applied, and only then does clearFilters
                // run. If that call produces a new uiState, the effect restarts and acts again
                // only if the flag is still set.
                listState.scrollToItem(0)
                viewModel.clearFilters()
            }
        }
    }
    // Keyed on Unit, so the effect is set up once. onDispose runs only when AnkicardScreen leaves
    // composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose {
            // Saving here means the view model is asked to persist any pending changes each time
            // the user navigates away from the screen.
            viewModel.saveIfChanged()
        }
    }
} // end of AnkicardScreen

/**
 * A stateless menu: it reads the current selections from uiState and reports every user choice
 * through the three callbacks, so the caller owns all of the filter state.
 */
@Composable
fun AnkicardSortingMenu(
    filteringAnkicardContainers: List<AnkicardContainer>,
    filteringAnkicardStatuses: List<AnkicardStatus>,
    uiState: AnkicardUiState,
    filterByAnkicardContainerButtonClicked: (AnkicardContainer) -> Unit,
    setIsRandomButtonClicked: (Boolean) -> Unit,
    filterByAnkicardStatusButtonClicked: (AnkicardStatus) -> Unit,
) {
    // The top row pairs the container dropdown with the shuffle switch, 8dp apart.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = "分野",
                color = Color.Gray,
                style = MaterialTheme.typography.labelSmall
            )
            // The dropdown shows uiState.container as the current choice and offers the entries
            // from filteringAnkicardContainers.
            FilterByAnkicardContainerButton(
                currentFilteringAnkicardContainer = uiState.container,
                filteringAnkicardContainers = filteringAnkicardContainers,
                onFilterButtonClicked = filterByAnkicardContainerButtonClicked
            )
        } // end of Column

        Column {
            Text(
                text = "ランダム",
                color = Color.Gray,
                style = MaterialTheme.typography.labelSmall
            )
            // The switch shows uiState.shuffled and hands the toggled value straight to the
            // callback. It flips visually only once the caller's state reflects the change.
            Switch(
                checked = uiState.shuffled,
                onCheckedChange = setIsRandomButtonClicked
            )
        }
    } // end of Row

    // The second row holds only the status filter. Its 8dp bottom padding separates the menu from
    // the count line.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 暗記カード表示ステータスボタン群
        Column {
            Text(
                text = "学習状況",
                color = Color.Gray,
                style = MaterialTheme.typography.labelSmall
            )
            // Every status in the list becomes one segment; AnkicardScreen passes all
            // AnkicardStatus entries.
            FilterByAnkicardStatusButtons(
                currentAnkicardFilteringStatus = uiState.status,
                ankicardFilteringStatuses = filteringAnkicardStatuses,
                onFilteringButttonClicked = filterByAnkicardStatusButtonClicked,
                modifier = Modifier.fillMaxWidth()
            )
        } // end of Column
    }// end of Row
}

/**
 * Shows one card that can be tapped to reveal its answers and swiped to sort it. A swipe only
 * records desiredStatus locally, which hides the card. The parent is notified afterwards, so the
 * list change comes after the fade-out has begun.
 */
@Composable
private fun AnkicardQuestionCard(
    ankicard: Ankicard,
    onRemove: (Ankicard, desiredStatus: AnkicardStatus) -> Unit,
    modifier: Modifier = Modifier
) {
    // タップで解答の表示を切り替えるフラグ
    var isFlipped by rememberSaveable { mutableStateOf(false) }
    // スワイプで決まったステータス
    var desiredStatus by remember { mutableStateOf(AnkicardStatus.UNCHALLENGED) }
    // rememberUpdatedState lets the card content always read the latest Ankicard passed in, while
    // the other remembered state stays attached to this card.
    val currentAnkicard by rememberUpdatedState(ankicard)
    // SwipeToDismissBoxStateの移動量のしきい値
    val offsetThreshold = LocalDensity.current.run { 125.dp.toPx() }
    // 背景描画時のスワイプ量
    var scale by remember { mutableFloatStateOf(0f) }
    // スワイプ状態を追跡
    val dismissState = rememberSwipeToDismissBoxState(
        // SwipeToDismissBoxValue.Settled（そのままの状態）またはSwipeToDismissBoxValue.StartToEnd, SwipeToDismissBoxValue.EndToStart のいずれかが渡される
        confirmValueChange = { swipeValue ->
            if (swipeValue == SwipeToDismissBoxValue.StartToEnd || swipeValue == SwipeToDismissBoxValue.EndToStart) {
                // 左右のスワイプで希望するステータスを決定
                desiredStatus = if (swipeValue == SwipeToDismissBoxValue.StartToEnd)
                    // A start-to-end swipe (rightward in left-to-right layouts) marks the card
                    // CLEARED, and an end-to-start swipe gives UNCLEARED.
                    AnkicardStatus.CLEARED
                else
                    AnkicardStatus.UNCLEARED
                // Returning true lets the box settle in the dismissed position. Setting
                // desiredStatus is what actually hides the card, because isVisible is derived from
                // it.
                true
            } else {
                false // 状態変更を許可しない
            }
        },
        positionalThreshold = { _ ->
            // スワイプ時のしきい値（スワイプ方向の移動量がこの値を超えるとスワイプは完了）
            offsetThreshold
        }
    )

    // ステータスがUNCHALLENGEDの間だけ表示
    val isVisible = desiredStatus == AnkicardStatus.UNCHALLENGED

    // Once desiredStatus leaves UNCHALLENGED, the card fades out with a spring animation. The
    // shown code never sets it back, so a swiped card stays hidden until the parent drops it from
    // items.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        exit = fadeOut(
            animationSpec = spring()
        )
    ) {
        // DismissBackground is drawn behind the card while it is dragged. The positional threshold
        // is a fixed 125dp converted to pixels; for example, at density 3.0 the card must travel
        // 375px before releasing it completes the swipe.
        SwipeToDismissBox(
            state = dismissState,
            backgroundContent = {
                scale = dismissState.progress
                DismissBackground(dismissState)
            }
        ) {
            // Tapping anywhere on the card toggles isFlipped, which CardContent receives as
            // isSwiped. rememberSaveable keeps the toggle across configuration changes. The
            // modifier passed in is applied both to AnimatedVisibility and to this card.
            OutlinedCard(
                elevation = CardDefaults.outlinedCardElevation(
                    defaultElevation = 2.dp,
                ),
                border = ButtonDefaults.outlinedButtonBorder,
                modifier = modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clickable {
                        // 解答の表示をトグル
                        isFlipped = !isFlipped
                    }
            ) {
                // カード内容
                CardContent(
                    ankicard = currentAnkicard,
                    isSwiped = isFlipped,
                )
            }
        }// end of SwipeToDismissBox
    }

    // ステータスが決まったら少し待ってから親へ通知する
    LaunchedEffect(desiredStatus) {
        // The effect is keyed on desiredStatus, so it runs once when a swipe sets CLEARED or
        // UNCLEARED. The initial run with UNCHALLENGED does nothing.
        if (desiredStatus != AnkicardStatus.UNCHALLENGED) {
            // The 100ms pause lets the fade-out start before the parent changes the list. If the
            // card leaves composition during the pause, the coroutine is cancelled and onRemove is
            // never called.
            delay(100)
            // Passes the card and the status chosen by the swipe to the parent, which forwards
            // both to viewModel.changeStatus.
            onRemove(ankicard, desiredStatus)    // 親のHOF（高階関数）を呼び出す
        }
    }
} // end of fun AnkicardQuestionCard

/**
 * Lays out a header with the category and number, then the question text with its answer spans,
 * then an optional image. isSwiped decides whether the answer spans are masked.
 */
@Composable
private fun CardContent(ankicard: Ankicard, isSwiped: Boolean) {
    Row(
        modifier = Modifier
            .padding(16.dp)
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // カテゴリ
                Text(
                    text = ankicard.category.name,
                    style = MaterialTheme.typography.bodySmall,
                    color = Color.Gray
                )
                // 問題番号
                Text(
                    text = "no. ${ankicard.number}",
                    modifier = Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall,
                    color = Color.Gray,
                    // 幅いっぱいに広げ、内部のテキストを右寄せ
                    textAlign = TextAlign.End
                )
            }
            // This Spacer has no size modifier, so it takes up no space.
            Spacer(modifier = Modifier)

            // 問題文
            val descriptionStyle = MaterialTheme.typography.titleLarge

            // 解答部分は文字色と同じ背景色で隠し、表示中は背景色を外す
            val annotatedText = buildAnnotatedString {
                // Parts are appended in order. Text parts go in unchanged, and every other part
                // type is styled as an answer span.
                ankicard.descriptionParts.forEach { part ->
                    if (part.type == Ankicard.DescriptionPartType.Text) {
                        // 通常のテキスト部分
                        append(part.text)
                    } else { // DescriptionPartType.Answer
                        // 空白を追加
                        if (ankicard.descriptionParts.size > 1) {
                            // Spaces around an answer are added only when the description has more
                            // than one part. For example, [Text "The capital is", Answer "Tokyo"]
                            // becomes "The capital is Tokyo ", while a lone Answer "Tokyo" stays
                            // "Tokyo".
                            append(" ")
                        }
                        // Until the card is flipped, answer text uses the primary color for both
                        // the letters and the background, so the letters vanish inside a solid
                        // bar. When isSwiped is true the background becomes Unspecified and the
                        // bold primary text shows.
                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold,
                                color = MaterialTheme.colorScheme.primary,
                                background =
                                    if (isSwiped)
                                        Color.Unspecified
                                    else
                                        MaterialTheme.colorScheme.primary
                            )
                        ) {
                            append(part.text)
                        }
                        // 空白を追加
                        if (ankicard.descriptionParts.size > 1) {
                            append(" ")
                        }
                    }
                }
            }
            // 問題文
            Text(
                text = annotatedText,
                style = descriptionStyle,
            )

            // The image block is composed only when hasImage is true, so imageResID is read only
            // for cards that have an image.
            if (ankicard.hasImage) {
                // 画像
                Spacer(modifier = Modifier.padding(top = 8.dp))
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // sizeIn caps the image at 160dp on each side. FillBounds stretches it to the
                    // measured bounds without keeping its aspect ratio.
                    Image(
                        painter = painterResource(id = ankicard.imageResID),
                        contentDescription = null,
                        modifier = Modifier
                            .sizeIn(maxWidth = 160.dp, maxHeight = 160.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }// end of Column
    }// end of Row
}

// スワイプで消滅するカードの背景
@Composable
fun DismissBackground(dismissState: SwipeToDismissBoxState) {
    // スワイプ方向で背景色を設定
    val color = when (dismissState.dismissDirection) {
        // dismissDirection follows the direction the card is currently offset, so the color
        // appears as soon as a drag starts, before the threshold is reached. With no offset the
        // background is transparent.
        SwipeToDismissBoxValue.EndToStart -> MaterialTheme.colorScheme.error
        SwipeToDismissBoxValue.StartToEnd -> Color(0xFF09AF00) // 緑
        else -> Color.Transparent
    }

    // The same direction value decides below which label is composed, so the label always matches
    // the background color.
    val swipeValue = dismissState.dismissDirection

    // SpaceBetween with the middle Spacer puts OK at the start edge and NG at the end edge. Those
    // are the edges each swipe direction uncovers.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(color = color)  // 背景色
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // At most one of the two label blocks is composed at a time.
        if (swipeValue == SwipeToDismissBoxValue.StartToEnd) {
            // 右へスワイプしたとき
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "OK",
                    color = Color.White,
                    fontWeight = FontWeight.Black,
                    style = MaterialTheme.typography.labelMedium
                )
                // White is used for both the text and the icon against the fixed green background.
                Icon(
                    imageVector = Icons.Default.Done,
                    contentDescription = null,
                    tint = Color.White
                )
            }
        }

        Spacer(modifier = Modifier)

        if (swipeValue == SwipeToDismissBoxValue.EndToStart) {
            // 左へスワイプしたとき
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // NG uses onError so it contrasts with the error background chosen above.
                Text(
                    text = "NG",
                    color = MaterialTheme.colorScheme.onError,
                    fontWeight = FontWeight.Black,
                    style = MaterialTheme.typography.labelMedium
                )
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onError
                )
            }
        }
    } // end of Row
}

// 分野を選ぶボタン
@Composable
fun FilterByAnkicardContainerButton(
    currentFilteringAnkicardContainer: AnkicardContainer,
    filteringAnkicardContainers: List<AnkicardContainer>,
    onFilterButtonClicked: (AnkicardContainer) -> Unit,
) {
    // Expansion state is local to this button and starts closed each time the button enters
    // composition.
    var isExpanded by remember { mutableStateOf(false) }

    Column {
        // Tapping the button only opens the menu. The selection itself is applied by the menu
        // items.
        OutlinedButton(
            onClick = { isExpanded = true },
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 0.dp,
                end = 6.dp,
                bottom = 0.dp
            )
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label names the current container, shown as 全体 when it is the whole model.
                // Long names are cut to one line with an ellipsis.
                Text(
                    // モデル全体の場合は「全体」を表示
                    text = if (currentFilteringAnkicardContainer is AnkicardModel)
                        "全体"
                    else
                        currentFilteringAnkicardContainer.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = null
                )
            }
        }

        // Tapping outside the menu closes it without changing the selection.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false }
        ){
            // Entries appear in the order of the given list. The prefixes below only mark each
            // entry's level; they do not group or sort the entries.
            for (container in filteringAnkicardContainers) {
                // When the app's model has exactly one subject, every entry shows its plain name.
                // Otherwise the model shows 全体, subjects get ●, categories get a full-width space
                // plus ○, and any other type falls back to its name. The model is read from
                // AppContainer for each item on every composition.
                DropdownMenuItem(
                    text = {
                        val containerName =
                            if (AppContainer.get().model().subjects.size == 1) {
                                // 科目数が1つの場合は階層表示をしない
                                container.name
                            } else if (container is AnkicardModel) {
                                "全体"
                            } else if (container is AnkicardSubject) {
                                "●" + container.name
                            } else if (container is AnkicardCategory) {
                                "　○" + container.name
                            } else {
                                container.name
                            }

                        Text(
                            text = containerName
                        )
                    },
                    onClick = {
                        onFilterButtonClicked(container)
                        isExpanded = false
                    }
                )
            }
        }
    }
}

// 暗記カードの表示ステータスボタン
@Composable
fun FilterByAnkicardStatusButtons(
    currentAnkicardFilteringStatus: AnkicardStatus,
    ankicardFilteringStatuses: List<AnkicardStatus>,
    onFilteringButttonClicked: (AnkicardStatus) -> Unit,
    modifier: Modifier
) {
    // Segment shapes depend on position: itemShape(index, size) rounds only the outer ends. With
    // three statuses, for example, index 0 gets the rounded start, index 2 the rounded end and
    // index 1 square sides.
    SingleChoiceSegmentedButtonRow(
        modifier = modifier,
    ) {
        // Selection is decided by equality with the current status, so at most one segment is
        // highlighted, and none if the current status is not in the list.
        ankicardFilteringStatuses.forEachIndexed { index, status ->
            // 単一選択セグメント化ボタン
            val selected = (status == currentAnkicardFilteringStatus)

            // icon = {} replaces the default selection icon, so a selected segment shows no
            // checkmark. A click only reports the status; the highlight moves when the caller
            // passes the new current status back in.
            SegmentedButton(
                selected = selected,
                onClick = {
                    onFilteringButttonClicked(status)
                },
                shape = SegmentedButtonDefaults.itemShape(index, ankicardFilteringStatuses.size),
                icon = {}
            ) {
                // Each segment's label is the status's rawValue string.
                Text(
                    text = status.rawValue,
                )
            }
        }
    } // end of SingleChoiceSegmentedButtonRow
} // end of fun FilterByAnkicardStatusButtons
