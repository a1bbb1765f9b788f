/*
 * Renders a billing settings screen entirely from the store's uiState and forwards every user
 * interaction to viewModel.onAction as a BillingAction. On entering composition it requests
 * products once, and on leaving it sends NoneAction. The body is a scrollable column inside a
 * loading overlay. It shows each product with a purchase cell and a three-title link selector,
 * then a restore cell. An alert dialog is laid over the content whenever uiState.alert is
 * non-null.
 */
package jp.co.renmeto.quiz_kit.view.setting.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import component.ActionProcessingOverlay
import component.HorizontalSegmentedItem
import billing.ui.ProductItemCell
import billing.ui.RestoreCell
import store.CarouselStoreContract

/**
 * 課金設定画面
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BillingScreen(
    modifier: Modifier,
    viewModel: CarouselStoreContract<BillingState, Any?>,
) {
    // Reading through the delegate subscribes this composable to the store's state, so each new
    // BillingState recomposes the screen.
    val uiState by viewModel.uiState

    // 画面表示時に商品情報の読み込みを要求する。
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition and not on recomposition;
        // leaving and reopening the screen loads the products again.
        viewModel.onAction(BillingAction.LoadProductsAction)
    }

    // 画面破棄時に通知する。
    DisposableEffect(Unit) {
        onDispose {
            // Fires once, when BillingScreen leaves the composition; recompositions do not trigger
            // it.
            viewModel.onAction(BillingAction.NoneAction)
        }
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {
                    Text(text = uiState.title, color = Color.White)
                },
                navigationIcon = {
                    IconButton(onClick = { viewModel.onAction(BillingAction.CloseAction) }) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Black),
            )
        },
    ) { paddingValues ->
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(Color.LightGray),
        ) {
            // スコープの制約値を参照する（値は使わない）。
            this.maxWidth
            this.maxHeight
            // Remembered in this scope, so the scroll position survives recompositions such as the
            // loading flag toggling.
            val scrollState = rememberScrollState()

            // The whole product list is passed as the overlay's content, together with the current
            // loading flag.
            ActionProcessingOverlay(uiState.loading) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState),
                ) {
                    // Together with the 50dp spacer after each product, this keeps every block the
                    // same distance from what precedes it.
                    Spacer(modifier = Modifier.height(50.dp))

                    // 商品ごとに商品セルとリンク選択を表示する。
                    uiState.products.forEachIndexed { index, product ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color.White),
                        ) {
                            ProductItemCell(product) {
                                // The purchase is keyed by the product's id rather than its list
                                // position.
                                viewModel.onAction(BillingAction.PurchaseAction(product.id))
                            }
                            // Every product gets the same three titles from uiState. The callback
                            // pairs the zero-based product position with the segment index the
                            // item reports; for example, the second product sends
                            // OpenLinkAction(1, selectedIndex).
                            HorizontalSegmentedItem(
                                listOf(
                                    uiState.leftLinkTitle,
                                    uiState.centerLinkTitle,
                                    uiState.rightLinkTitle
                                )
                            ) { selectedIndex ->
                                viewModel.onAction(BillingAction.OpenLinkAction(index, selectedIndex))
                            }
                        }
                        Spacer(modifier = Modifier.height(50.dp))
                    }

                    // 購入の復元。
                    RestoreCell(
                        uiState.restoreTitle,
                        uiState.restoreDescription,
                        uiState.restoreButtonTitle
                    ) {
                        // Restore sits outside the product loop, so it is shown even when the
                        // product list is empty.
                        viewModel.onAction(BillingAction.RestoreAction)
                    }
                }
            }

            // The alert is a pair: first is the title and second is the body, and a null part
            // shows as empty text. Dismissing the dialog and pressing OK both only send
            // DialogDismissAction. The dialog disappears only after the store sets alert back to
            // null.
            uiState.alert?.let { dialogContent ->
                AlertDialog(
                    onDismissRequest = { viewModel.onAction(BillingAction.DialogDismissAction) },
                    confirmButton = {
                        TextButton(onClick = { viewModel.onAction(BillingAction.DialogDismissAction) }, content = BillingComposables.okButtonLambda)
                    },
                    title = {
                        Text(text = dialogContent.first ?: "")
                    },
                    text = {
                        Text(text = dialogContent.second ?: "")
                    },
                )
            }
        }
    }
}
