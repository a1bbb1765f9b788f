/*
 * Renders the challenge result screen as a scrollable column of answer cells plus an optional
 * alert dialog, both drawn from a UIState that ChallengeResultHost hands to the content lambda
 * along with a send callback. Cell taps, dialog choices and the screen appearing or disappearing
 * all become ChallengeResultEvent values passed to send; nothing here changes state itself.
 */
package jp.co.renmeto.quiz_kit.view.result.screen.normal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import lb.ChallengeResultHost
import lb.CarouselStoreContract
import challengeresult.showCell
import challengeresult.CustomAlertDialog

@Composable
fun NormalChallengeResultScreen(
    modifier: Modifier = Modifier,
    viewModel: CarouselStoreContract<UIState, ChallengeResultEvent>,
) {
    // Only state and send reach the content; the view model is not passed further down.
    ChallengeResultHost(
        viewModel = viewModel,
    ) { state, send ->
        NormalChallengeResultContent(modifier, state, send)
    }
}

@Composable
private fun NormalChallengeResultContent(
    modifier: Modifier,
    state: UIState,
    send: (ChallengeResultEvent) -> Unit,
) {
    // Keyed on Unit, so OnAppear is sent once each time this content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { send(ChallengeResultEvent.OnAppear) }
    // Pairs with OnAppear: OnDisappear is sent once when this content leaves composition.
    DisposableEffect(Unit) { SendOnDispose(send) }
    Column(modifier.verticalScroll(rememberScrollState())) {
        // Cells are drawn in list order and each tap reports its position in state.cells, so the
        // receiver must resolve indices against that same list; height is a pixel value converted
        // with the current density, e.g. 300f at density 2.0 gives 150.dp.
        state.cells.forEachIndexed { cellIndex, cellModel ->
            showCell(
                modifier = Modifier.height(with(LocalDensity.current) { cellModel.height.toDp() }),
                title = cellModel.title,
                fontSize = cellModel.fontSize,
                answerText = cellModel.answer,
                no = cellModel.answerIcon,
                icon = cellModel.checkIcon,
                cellBg = cellModel.background,
                isMovable = cellModel.hasLink,
                checkAction = { onCellClick(send, cellIndex) },
                tapAction = { onCellLinkClick(send, cellIndex) }
            )
        }
    }
    // The dialog shows only while state.dialog is non-null; choosing an option sends its Int, and
    // dismissing sends null, so a null DialogAction marks a dismissal.
    state.dialog?.also {
        CustomAlertDialog(
            dialog = it,
            onSelect = { onDialogChoice(send, it) },
            onDismiss = { onDialogDismiss(send) }
        )
    }
}

/**
 * A cell's checkAction toggles its bookmark, while tapAction opens its question.
 */
private fun onCellClick(send: (ChallengeResultEvent) -> Unit, cellIndex: Int) {
    send(ChallengeResultEvent.ToggleBookmark(cellIndex))
}

private fun onCellLinkClick(send: (ChallengeResultEvent) -> Unit, cellIndex: Int) {
    send(ChallengeResultEvent.OpenQuestion(cellIndex))
}

private fun onDialogChoice(send: (ChallengeResultEvent) -> Unit, plain: Int) {
    send(ChallengeResultEvent.DialogAction(plain))
}

private fun onDialogDismiss(send: (ChallengeResultEvent) -> Unit) {
    send(ChallengeResultEvent.DialogAction(null))
}
