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
import challengeresult.ChallengeResultCell
import challengeresult.CustomAlertDialog

@Composable
fun NormalChallengeResultScreen(
    modifier: Modifier = Modifier,
    viewModel: CarouselStoreContract,
) {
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
    // Keyed on Unit, so Shown is sent once each time this content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { send(ChallengeResultEvent.Shown) }
    // Pairs with Shown: Disposed is sent once when this content leaves composition.
    DisposableEffect(Unit) { SendOnDispose(send) }
    Column(modifier.verticalScroll(rememberScrollState())) {
        state.cells.forEachIndexed { cellIndex, cellModel ->
            ChallengeResultCell(
                modifier = Modifier.height(with(LocalDensity.current) { cellModel.height.toDp() }),
                title = cellModel.title,
                fontSize = cellModel.fontSize,
                answer = cellModel.answer,
                answerIcon = cellModel.answerIcon,
                checkIcon = cellModel.checkIcon,
                background = cellModel.background,
                hasLink = cellModel.hasLink,
                onClick = { onCellClick(send, cellIndex) },
                onLinkClick = { onCellLinkClick(send, cellIndex) }
            )
        }
    }
    state.dialog?.also {
        CustomAlertDialog(
            dialog = it,
            onChoice = { onDialogChoice(send, it) },
            onDismiss = { onDialogDismiss(send) }
        )
    }
}

private fun onCellClick(send: (ChallengeResultEvent) -> Unit, cellIndex: Int) {
    send(ChallengeResultEvent.CellClick(cellIndex))
}

private fun onCellLinkClick(send: (ChallengeResultEvent) -> Unit, cellIndex: Int) {
    send(ChallengeResultEvent.CellLinkClick(cellIndex))
}

private fun onDialogChoice(send: (ChallengeResultEvent) -> Unit, plain: Int) {
    send(ChallengeResultEvent.DialogChoice(plain))
}

private fun onDialogDismiss(send: (ChallengeResultEvent) -> Unit) {
    // A dismissal is reported as a choice with null, so the receiver must treat null as no choice
    // made.
    send(ChallengeResultEvent.DialogChoice(null))
}
