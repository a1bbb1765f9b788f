/*
 * Shows a purchase dialog for a product. All of its content comes from the view model's UIState,
 * and every user action goes back through dispatch as a BillingProductDialogAction. Entering
 * composition asks for the price, and leaving it dispatches NoOp. A white rounded box stacks the
 * product image, a close button at the top end and a bottom row. The row holds the price and three
 * link texts beside a purchase button. Whenever state.dialog is non-null, an alert is layered on
 * top, and closing it dispatches Complete.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import jp.co.renmeto.quiz_kit.R

import store.CarouselStoreContract

@Composable
fun BillingProductDialogScreen(
    viewModel: CarouselStoreContract<UIState, Any>,
) {
    // Reading through the delegate makes this composable recompose whenever uiState holds a new
    // value, so all fields below always reflect the latest state.
    val state by viewModel.uiState

    // Keyed on Unit, this runs once each time the dialog enters composition and not on
    // recomposition, so LoadPrice is not repeated when the state changes.
    LaunchedEffect(Unit) {
        viewModel.dispatch(BillingProductDialogAction.LoadPrice)
    }
    // onDispose fires only when this composable leaves composition, which sends NoOp once per
    // showing.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.dispatch(
                BillingProductDialogAction.NoOp
            )
        }
    }

    // The dialog never hides itself on dismissal; it stays visible until the caller stops
    // composing it in response to Dismiss.
    Dialog(
        onDismissRequest = {
            viewModel.dispatch(BillingProductDialogAction.Dismiss)
        },
    ) {
        // BoxWithConstraints is used so maxWidth can drive the widths and font sizes below, which
        // keeps the layout proportional to the dialog's width.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(16.dp),
                )
        ) {
            // 外側のウィンドウサイズ
            val screenWidth = this.maxWidth
            val screenHeight = this.maxHeight
            // The product image is stretched to the full width with FillBounds, so its aspect
            // ratio is not preserved.
            Image(
                painter = painterResource(id = state.image),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
            // The close button sends the same Dismiss action as a back press or an outside tap, so
            // all three paths are handled alike.
            Image(
                painter = painterResource(id = R.drawable.apk_close_button2_normal),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable {
                        viewModel.dispatch(BillingProductDialogAction.Dismiss)
                    },
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The column takes 40% of the box width, and the text sizes below are derived from
                // that same 40% share.
                Column(
                    modifier = Modifier.width(width = screenWidth * 0.4f),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each of the four texts divides the column width by the length of
                    // state.policy, so they share one size fitted to the policy text. For example,
                    // a 300dp box gives 120dp; with a 12-character policy that is 10dp, times 0.9
                    // is 9dp, then converted to sp.
                    Text(
                        text = state.price,
                        fontSize = with (LocalDensity.current) {
                            (screenWidth * 0.4f / state.policy.length * 0.90f).toSp()
                        },
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        style = TextStyle(textDecoration = TextDecoration.None),
                    )
                    // The indices 0, 1 and 2 map to term, policy and qa in that order; the view
                    // model decides what each index opens.
                    Text(
                        modifier = Modifier.clickable {
                            viewModel.dispatch(BillingProductDialogAction.OpenLink(0))
                        },
                        text = state.term,
                        fontSize = with (LocalDensity.current) {
                            (screenWidth * 0.4f / state.policy.length * 0.90f).toSp()
                        },
                        color = Color.Black,
                        style = TextStyle(textDecoration = TextDecoration.Underline),
                    )
                    Text(
                        modifier = Modifier.clickable {
                            viewModel.dispatch(BillingProductDialogAction.OpenLink(1))
                        },
                        text = state.policy,
                        fontSize = with (LocalDensity.current) {
                            (screenWidth * 0.4f / state.policy.length * 0.90f).toSp()
                        },
                        color = Color.Black,
                        style = TextStyle(textDecoration = TextDecoration.Underline),
                    )
                    Text(
                        modifier = Modifier.clickable {
                            viewModel.dispatch(BillingProductDialogAction.OpenLink(2))
                        },
                        text = state.qa,
                        fontSize = with (LocalDensity.current) {
                            (screenWidth * 0.4f / state.policy.length * 0.90f).toSp()
                        },
                        color = Color.Black,
                        style = TextStyle(textDecoration = TextDecoration.Underline),
                    )
                }
                // The button width is 45% of the box, and its background colour is built from
                // state.buttonColor.
                TextButton(
                    modifier = Modifier
                        .width(width = screenWidth * 0.45f)
                        .background(
                            color = Color(state.buttonColor),
                            shape = RoundedCornerShape(8.dp)
                        ),
                    onClick = {
                        viewModel.dispatch(BillingProductDialogAction.Purchase)
                    },
                ) {
                    // The label is sized to fit its own length. For example, in a 300dp box the
                    // width is 135dp; with a 9-character label that gives 15dp, times 0.8 is 12dp.
                    Text(
                        text = state.buttonText,
                        fontSize = with (LocalDensity.current) {
                            (screenWidth * 0.45f / state.buttonText.length * 0.80f).toSp()
                        },
                        textAlign = TextAlign.Start,
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }

            // state.dialog is a pair whose first value is the title and second the message; a null
            // value shows as empty text. Both OK and dismiss send Complete, so the view model is
            // expected to clear the pair.
            state.dialog?.let {
                AlertDialog(
                    onDismissRequest = {
                        viewModel.dispatch(BillingProductDialogAction.Complete)
                    },
                    confirmButton = {
                        TextButton(onClick = {
                            viewModel.dispatch(BillingProductDialogAction.Complete)
                        }) {
                            Text("OK")
                        }
                    },
                    title = { Text(text = it.first ?: "") },
                    text = { Text(text = it.second ?: "") }
                )
            }
        }
    }
}
