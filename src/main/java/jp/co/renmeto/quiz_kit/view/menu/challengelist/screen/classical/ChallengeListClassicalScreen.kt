/*
 * Draws the classic challenge list entirely from the UIState handed over by ChallengeResultHost,
 * and reports every tap, lifecycle change and dialog choice back through the same host as a
 * ChallengeListEvent. The list is built in a fixed order: banner slot 0, the store item, the
 * special cells, the study contents, the quizzes, banner slot 1 and the award cell. Every cell
 * goes through TextCellView or QuizCellView, which narrow their cell type to the shared CellView
 * row. Cell taps pass through the curried tap helper, so the sound effect plays before the event
 * is sent. The bar buttons and the dialog send their events without the sound.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.screen.classical

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import challengeresult.CustomAlertDialog
import jp.co.renmeto.quiz_kit.view.menu.challengelist.component.BackgroundMusic
import jp.co.renmeto.quiz_kit.view.menu.challengelist.component.playSoundEffect
import localization.annotatedStringResource
import store.CarouselStoreContract
import text.LocalizedText
import viewmodel.ChallengeResultHost

/**
 * The classic challenge list: a bar with the back button, the title and the sound or certificate
 * item, then the top banner, the promotion, the special cells, the study contents, the quizzes, the
 * bottom banner and the award-certificate cell at the foot. Taps play the list's sound effect and
 * go to the view model as ChallengeListEvents; the music plays while the list is shown.
 */
@Composable
internal fun ChallengeListClassicalScreen(
    modifier: Modifier,
    viewModel: CarouselStoreContract<UIState, ChallengeListEvent>,
) {
    ChallengeResultHost(viewModel = viewModel) { state, send ->
        val context = LocalContext.current
        // Fires on each ON_RESUME while this screen is composed, including a return from another
        // activity, so the view model can rebuild its state each time.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { send(ChallengeListEvent.ResumeEvent) }
        // The Unit key runs this effect once per entry into composition, so DisposeEvent is sent
        // exactly once, when the screen leaves composition.
        DisposableEffect(Unit) { onDispose { send(ChallengeListEvent.DisposeEvent) } }
        BackgroundMusic(state.bgm)
        // Curried: tap(event) returns the click handler, which plays state.se and then sends
        // event. For example, tap(ChallengeListEvent.RetryEvent) becomes the store item's onClick.
        val tap = { event: ChallengeListEvent -> { playSoundEffect(context, state.se); send(event) } }
        // The unchecked cast only holds if the singleton's lambda really is a composable with no
        // parameters; any other value fails at this line.
        @Suppress("UNCHECKED_CAST")
        val backIcon = ClassicalScreenComposableSingletons.INSTANCE.backIconLambda as @Composable () -> Unit

        Column(modifier.fillMaxSize()) {
            // Fixed 56 dp bar in the theme colour; the list below takes all the remaining height.
            Row(
                Modifier.fillMaxWidth().height(56.dp).background(colorResource(state.themeColor)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Back sends its event directly, without the sound effect that cell taps play.
                IconButton(onClick = { send(ChallengeListEvent.BackClickEvent) }, content = backIcon)
                // weight(1f) gives the title the width left after the icon buttons, which pushes
                // the toolbar items to the trailing end.
                Text(state.title, Modifier.weight(1f), color = Color.White, maxLines = 1)
                // One button per toolbar item, in list order, each sending its own item.id.
                state.toolBarItems.forEach { item ->
                    IconButton(onClick = { send(ChallengeListEvent.TabClickEvent(item.id)) }) {
                        Image(painterResource(item.icon), null)
                    }
                }
            }
            Box(Modifier.weight(1f)) {
                // Crop scales the background to cover the whole list area behind the cells.
                Image(painterResource(state.background), null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
                // Resolved once here and passed to every cell, where it is both the inner padding
                // and the gap between icon, text and arrow.
                val textMargin = dimensionResource(state.textMargin)
                LazyColumn(
                    contentPadding = PaddingValues(dimensionResource(state.padding)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(state.cellSpace)),
                ) {
                    // Slot 0 sits above everything else; slot 1 is added after the quizzes.
                    banner(state, 0, textMargin, tap)
                    // Omitted when null; when present, a tap sends RetryEvent.
                    state.storeItemCell?.let { cell ->
                        item { TextCellView(cell, textMargin, tap(ChallengeListEvent.RetryEvent)) }
                    }
                    // Special cells and quiz cells share QuizCellView, but send different events:
                    // QuizSelectEvent and QuizOpenEvent, each with cell.id.
                    items(state.specialCells) { cell ->
                        QuizCellView(cell, textMargin, tap(ChallengeListEvent.QuizSelectEvent(cell.id)))
                    }
                    items(state.studyContentCells) { cell ->
                        TextCellView(cell, textMargin, tap(ChallengeListEvent.TextSelectEvent(cell.id)))
                    }
                    items(state.quizCells) { cell ->
                        QuizCellView(cell, textMargin, tap(ChallengeListEvent.QuizOpenEvent(cell.id)))
                    }
                    banner(state, 1, textMargin, tap)
                    // The award cell comes last, so it is reached only after scrolling past the
                    // bottom banner.
                    state.awardCell?.let { cell ->
                        item { TextCellView(cell, textMargin, tap(ChallengeListEvent.FooterClickEvent)) }
                    }
                }
            }
        }
        // The dialog is drawn over the list whenever state.dialog is non-null, and stays up until
        // a state without one arrives. Picking an action sends its index; dismissing sends null.
        state.dialog?.let { dialog ->
            CustomAlertDialog(
                dialog = dialog,
                onSelect = { index -> send(ChallengeListEvent.DialogResultEvent(index)) },
                onDismiss = { send(ChallengeListEvent.DialogResultEvent(null)) },
            )
        }
    }
}

/** Banner slot [index]: its house-ad cell, or else its ad view. */
private fun LazyListScope.banner(
    state: UIState,
    index: Int,
    textMargin: Dp,
    tap: (ChallengeListEvent) -> () -> Unit,
) {
    // The same index reads both lists, so slot index must exist in adCells and in adViews.
    val cell = state.adCells[index]
    val view = state.adViews[index]
    // A house-ad cell wins when both are set for a slot. When neither is set, the slot adds no
    // list item at all.
    when {
        cell != null -> item { TextCellView(cell, textMargin, tap(ChallengeListEvent.CellClickEvent(cell.id))) }
        // The existing ad view is placed as it is, at full width; the factory creates nothing new.
        view != null -> item { AndroidView(factory = { view }, modifier = Modifier.fillMaxWidth()) }
    }
}

@Composable
private fun TextCellView(cell: UIState.TextCell, textMargin: Dp, onClick: () -> Unit) {
    // Text cells may show an arrow, never centre their description, and are clickable only when
    // isDisabled is false.
    CellView(
        cell.background, cell.icon, cell.title, cell.description, cell.values, cell.arrow, false,
        cell.height, textMargin, !cell.isDisabled, onClick,
    )
}

@Composable
private fun QuizCellView(cell: UIState.QuizCell, textMargin: Dp, onClick: () -> Unit) {
    // Quiz cells never show an arrow and are always enabled, but may centre their description.
    CellView(
        cell.background, cell.icon, cell.title, cell.description, cell.values, null, cell.isDescriptionInCenter,
        cell.height, textMargin, true, onClick,
    )
}

/** A row on its [background]: icon, title, description and values, and an arrow. */
@Composable
private fun CellView(
    background: Int,
    icon: Int?,
    title: LocalizedText,
    description: LocalizedText?,
    values: List<LocalizedText>?,
    arrow: Int?,
    isDescriptionInCenter: Boolean,
    height: Int,
    textMargin: Dp,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The row's height comes from a dimension resource. A disabled row is drawn at half opacity,
    // and clickable(enabled = false) ignores its taps.
    Box(
        Modifier.fillMaxWidth().height(dimensionResource(height)).alpha(if (enabled) 1f else 0.5f)
            .clickable(enabled = enabled, onClick = onClick)
    ) {
        // FillBounds stretches the background to the row's exact size, ignoring its aspect ratio.
        Image(painterResource(background), null, Modifier.matchParentSize(), contentScale = ContentScale.FillBounds)
        Row(
            Modifier.fillMaxSize().padding(textMargin),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(textMargin),
        ) {
            // The icon is square and as tall as the padded row.
            icon?.let { Image(painterResource(it), null, Modifier.fillMaxHeight().aspectRatio(1f)) }
            // weight(1f) gives the text column whatever width the icon and the arrow leave.
            Column(Modifier.weight(1f)) {
                Text(annotatedStringResource(title), maxLines = 2)
                description?.let {
                    Text(
                        annotatedStringResource(it),
                        Modifier.fillMaxWidth(),
                        textAlign = if (isDescriptionInCenter) TextAlign.Center else TextAlign.Start,
                    )
                }
                // The values row is skipped for both null and an empty list; the null check
                // smart-casts values for the forEach below.
                if (!values.isNullOrEmpty()) {
                    Row(Modifier.align(Alignment.End)) {
                        values.forEach { value -> Text(annotatedStringResource(value)) }
                    }
                }
            }
            // The arrow sits at the trailing edge, after the text column.
            arrow?.let { Image(painterResource(it), null) }
        }
    }
}
