/*
 * Renders a read-only result screen for a free-text answer: the question as HTML, the user's
 * answer, the grading, a disclaimer and the model answers, stacked top to bottom. All content is
 * read from the UIState that ChallengeResultHost passes into its lambda. Lifecycle events go
 * straight to viewModel.dispatch, and the lambda's send parameter is not used. OnAppear is sent
 * when the host content enters composition, and OnDisappear when it leaves. Each section is a
 * Column ending in a HorizontalDivider, except the last (model answers), which has none.
 */
package jp.co.renmeto.quiz_kit.view.result.screen.writing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.html.DynamicHtmlView.Companion.RenderHtml
import viewmodel.CarouselStoreContract
import viewmodel.ChallengeResultHost

/**
 * 記述式（文章入力）結果画面。
 */
@Composable
fun WritingResultScreen(
    modifier: Modifier,
    viewModel: CarouselStoreContract<UIState, ScreenEvent>,
) {
    // font is rebuilt from state.font on every recomposition. It is applied only to the answer,
    // the perspective texts and the model answers. Headings, the score row, the empty-answer
    // placeholder and the fallback reason use the theme's own font family.
    viewModel.ChallengeResultHost<UIState, ScreenEvent> { state, send ->
        val font = FontFamily(state.font)

        // Because the key is the constant Unit, this runs once each time the content enters
        // composition. State changes and recompositions never send OnAppear again.
        LaunchedEffect(Unit) {
            viewModel.dispatch(ScreenEvent.OnAppear)
        }
        // With the same constant key, onDispose fires only when this content leaves composition.
        // Each OnAppear is therefore paired with exactly one OnDisappear.
        DisposableEffect(Unit) {
            onDispose {
                viewModel.dispatch(ScreenEvent.OnDisappear)
            }
        }
        // padding comes after verticalScroll, so the 5dp inset lies inside the scrolled content
        // and moves with it. The scroll gives children unbounded height, so no child here may fill
        // the maximum height.
        Column(
            modifier = modifier
                .verticalScroll(rememberScrollState())
                .padding(5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // 問題文
            Column {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "問題",
                        modifier = Modifier.padding(5.dp),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The question HTML is drawn on a fixed white background, whatever the theme's
                    // surface colour.
                    RenderHtml(
                        html = state.question,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                    )
                }
                HorizontalDivider()
            }
            Column {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "あなたの回答",
                        modifier = Modifier
                            .padding(10.dp),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The first padding is the outer margin, the grey rounded background is
                    // painted next, and the second padding insets the text inside it. This Column
                    // is not fillMaxWidth, so the bubble shrinks to the answer's width and sits
                    // centred.
                    Column(
                        modifier = Modifier
                            .padding(10.dp)
                            .background(
                                Color.Gray.copy(alpha = 0.2f),
                                RoundedCornerShape(20.dp)
                            )
                            .padding(10.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Only a zero-length answer shows the grey placeholder. A whitespace-only
                        // answer is not empty, so it renders as an almost blank bubble.
                        if (state.yourAnswer.isEmpty()) {
                            Text(
                                text = "未入力",
                                color = Color.Gray,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        } else {
                            // Wrapping the answer in SelectionContainer lets the user select and
                            // copy it.
                            SelectionContainer {
                                Text(
                                    text = state.yourAnswer,
                                    modifier = Modifier,
                                    style = MaterialTheme.typography.bodyLarge.copy(fontFamily = font)
                                )
                            }
                        }
                    }
                }
                HorizontalDivider()
            }
            Column {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "採点結果",
                        modifier = Modifier.padding(5.dp),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(5.dp),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Text(
                            text = "総合得点",
                            style = MaterialTheme.typography.titleLarge,
                        )
                        // totalScore is shown exactly as given, right after the label with no
                        // spacer. For example, a score of "80" renders as 総合得点80.
                        Text(
                            text = state.totalScore,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge,
                        )
                    }
                    // When the perspectives list is empty, only the overall state.reason is shown,
                    // in grey inside a bordered box. When perspectives exist, state.reason is not
                    // shown at all; each card shows its own reason instead.
                    if (state.perspectives.isEmpty()) {
                        Text(
                            text = state.reason,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp)
                                .border(
                                    1.dp,
                                    Color.Gray.copy(alpha = 0.5f),
                                    RoundedCornerShape(8.dp)
                                )
                                .padding(10.dp),
                            color = Color.Gray,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    } else {
                        // Each perspective gets one bordered card, in list order. The border sits
                        // between the two paddings, giving a 5dp outer margin and a 10dp inner
                        // inset.
                        state.perspectives.forEach { perspectivesItem ->
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(5.dp)
                                    .border(
                                        1.dp,
                                        Color.Gray.copy(alpha = 0.5f),
                                        RoundedCornerShape(8.dp)
                                    )
                                    .padding(10.dp)
                            ) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalArrangement = Arrangement.Start,
                                ) {
                                    // Row weights are relative, so 0.8 and 0.1 split the width
                                    // 8:1, not 80%:10%. For example, a 270dp-wide row gives 240dp
                                    // to the title and explanation and 30dp to the score.
                                    Column(
                                        modifier = Modifier.weight(0.8f)
                                    ) {
                                        Text(
                                            text = "【${perspectivesItem.title}】",
                                            style = MaterialTheme.typography.bodyLarge.copy(fontFamily = font)
                                        )
                                        Text(
                                            text = perspectivesItem.explanation,
                                            modifier = Modifier.padding(top = 5.dp),
                                            color = Color.Gray,
                                            style = MaterialTheme.typography.bodyLarge.copy(fontFamily = font)
                                        )
                                    }
                                    // wrapContentWidth(Alignment.End) pushes the score to the
                                    // right edge of its narrow slot. A long score string wraps
                                    // inside that ninth of the width.
                                    Text(
                                        text = perspectivesItem.score,
                                        modifier = Modifier
                                            .weight(0.1f)
                                            .wrapContentWidth(Alignment.End),
                                        color = Color.Gray,
                                        fontWeight = FontWeight.Bold,
                                        style = MaterialTheme.typography.bodyLarge.copy(fontFamily = font)
                                    )
                                }
                                // The perspective's reason spans the full card width below the
                                // title and score row, in the default text colour.
                                Text(
                                    text = perspectivesItem.reason,
                                    modifier = Modifier.padding(top = 5.dp),
                                    style = MaterialTheme.typography.bodyLarge.copy(fontFamily = font)
                                )
                            }

                        }
                    }
                }
                // The disclaimer is outside the centred inner Column but still inside the grading
                // section. It appears whether or not there are perspectives.
                Text(
                    text = "※採点とコメントは必ずしも正しいとは限りません",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    color = Color.Gray,
                    style = MaterialTheme.typography.bodySmall,
                    textAlign = TextAlign.Center
                )
                HorizontalDivider()
            }
            Column {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = "模範解答",
                        modifier = Modifier.padding(10.dp),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Each model answer gets its own grey bubble, in list order. With an empty
                    // list, only the 模範解答 heading is shown.
                    for (modelAnswer in state.modelAnswer) {
                        Column(
                            modifier = Modifier.padding(10.dp)
                        ) {
                            // Unlike the user's answer bubble, this one fills the width, so
                            // bubbles for short and long answers line up.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        Color.Gray.copy(alpha = 0.2f),
                                        RoundedCornerShape(20.dp)
                                    )
                                    .padding(10.dp)
                            ) {
                                // Each model answer is selectable on its own, so copying spans a
                                // single answer, not the whole list.
                                SelectionContainer {
                                    Text(
                                        text = modelAnswer,
                                        style = MaterialTheme.typography.bodyLarge.copy(fontFamily = font)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
