/*
 * Shows a writing question: an HTML prompt, a free-text answer box with a live word counter, a
 * submit button, a scoring overlay and an optional dialog, all built inside the content lambda
 * that ChallengeResultHost calls with the current uiState. The answer text lives only in local
 * remembered state and reaches the view model only when the button is tapped, as OnTapButton.
 * OnAppear and OnDisappear are sent once when the screen enters and leaves composition. The word
 * count comes from countWords on each recomposition and is checked against uiState.wordCountRange
 * to color both the counter and the button.
 */
package jp.co.renmeto.quiz_kit.view.question.screen.writing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.html.DynamicHtmlView.Companion.RenderHtml
import viewmodel.ChallengeResultHost

@Composable
fun WritingQuestionScreen(
    modifier: Modifier,
    viewModel: WritingQuestionViewModel
) {
    ChallengeResultHost(
        viewModel = viewModel
    ) { uiState, send ->
        var answer = remember { mutableStateOf("") }
        // This may be null when no software keyboard controller is available, which is why each
        // hide call below uses a safe call.
        var keyboardController = LocalSoftwareKeyboardController.current
        // This is recomputed from the current text on every keystroke. For example, "hello  world
        // " splits into "hello", "world" and an empty string, and the empty piece is dropped,
        // giving 2.
        val wordCount = answer.value.countWords()

        // The Unit key makes this run once, when the screen first enters composition, and not
        // again on recomposition.
        LaunchedEffect(Unit) {
            viewModel.handle(
                WritingQuestionAction.OnAppear
            )
        }
        // onDispose runs when the screen leaves composition, which pairs OnDisappear with the
        // OnAppear sent above.
        DisposableEffect(Unit) {
            onDispose {
                viewModel.handle(
                    WritingQuestionAction.OnDisappear
                )
            }
        }
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            Column {
                // weight(1f) gives the scrollable prompt-and-editor area all the height the button
                // leaves, so the button stays pinned to the bottom while the content scrolls.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(10.dp)
                ) {
                    RenderHtml(
                        uiState.description,
                        Modifier
                            .fillMaxWidth()
                            .background(color = Color.Transparent)
                    )
                    Spacer(modifier = Modifier.height(30.dp))
                    Column(
                        modifier = Modifier.padding(10.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                            horizontalArrangement = Arrangement.SpaceAround
                        ) {
                            Text(
                                text = "$wordCount words",
                                color = when {
                                    // The branches are tried in order, so zero is gray even if it
                                    // falls below the range start. With a range of 100 to 200, a
                                    // count of 50 or 250 is red, and 150 is green.
                                    wordCount == 0 -> Color.Gray.copy(alpha = 0.7f)
                                    wordCount < uiState.wordCountRange.start.toInt() -> Color.Red.copy(
                                        alpha = 0.7f
                                    )
                                    wordCount > uiState.wordCountRange.endInclusive.toInt() -> Color.Red.copy(
                                        alpha = 0.7f
                                    )
                                    else -> Color(0xFF019900)
                                }
                            )
                        }
                        Column(
                            modifier = Modifier
                                .background(color = Color.White)
                                .border(1.dp, color = Color.Gray)
                                .padding(10.dp)
                        ) {
                            // The editor has a fixed height of 200dp and scrolls internally. Its
                            // Done action only hides the keyboard and does not submit the answer.
                            BasicTextField(
                                value = answer.value,
                                onValueChange = { answer.value = it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(200.dp),
                                keyboardOptions = KeyboardOptions.Default.copy(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Done
                                ),
                                keyboardActions = KeyboardActions(onDone = {
                                    keyboardController?.hide()
                                })
                            )
                        }
                    }
                }
                // This uses the same inclusive bounds as the counter colors, but it has no zero
                // case. If the range starts at 0, an empty answer shows a gray counter while the
                // button turns orange.
                val isEnabledSubmit = uiState.wordCountRange.contains(wordCount)
                // Button
                Button(
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (isEnabledSubmit) {
                            // Orange means the current count is inside wordCountRange. Only the
                            // container color depends on isEnabledSubmit.
                            Color(0xFFFFA500)
                        } else {
                            Color.Gray
                        }
                    ),
                    onClick = {
                        viewModel.handle(WritingQuestionAction.OnTapButton(text = answer.value))
                        keyboardController?.hide()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                ) {
                    Text(text = "回答を送信")
                }
            }
            // Loading
            if (uiState.isScoring) {
                // This is declared after the main Column in the same Box, so it is drawn over the
                // whole screen and dims it with 20% black while isScoring is true.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.Black.copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                    // The indicator and this Column are both children of the centered Box, so they
                    // are drawn at the same center point, one on top of the other.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "採点中...",
                            color = Color.DarkGray,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge,
                        )
                        Text(
                            text = uiState.waitingText,
                            color = Color.DarkGray,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                }
            }
            // Dialog表示
            if (uiState.dialog == null) {
            } else {
                // Dismissing outside the buttons sends a null index. Each button sends its
                // position in dialog.actions, so the view model has to resolve the action from
                // that same list order.
                AlertDialog(onDismissRequest = {
                    viewModel.handle(WritingQuestionAction.OnTapDialog(index = null))
                }, confirmButton = {
                    uiState.dialog?.actions?.forEachIndexed { index, action ->
                        TextButton(onClick = {
                            viewModel.handle(WritingQuestionAction.OnTapDialog(index = index))
                        }) {
                            // The number of buttons follows the size of actions, and if actions is
                            // null, no buttons are shown.
                            Text(text = action.text)
                        }
                    }
                }, title = {
                    Text(
                        text = uiState?.dialog?.title ?: ""
                    )
                }, text = {
                    Text(
                        text = uiState?.dialog?.message ?: ""
                    )
                })
            }
        }
    }
}

// Counts the non-empty whitespace-separated words.
fun String.countWords(): Int = split(Regex("\\s+")).count { it.isNotEmpty() }
