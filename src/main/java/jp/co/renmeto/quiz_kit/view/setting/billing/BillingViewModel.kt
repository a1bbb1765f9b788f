/*
 * Runs the billing screen: dispatch hands actions to handleAction, each private handler publishes
 * a new BillingState, and billing work goes to billingUseCase. Restore and purchase callbacks
 * reload the product list and raise an alert. Dismissing that alert either closes the activity or
 * clears it.
 */
package jp.co.renmeto.quiz_kit.view.setting.billing

import feature.FeatureFlags
import feature.FeatureRegistry

import android.app.Activity

import androidx.compose.runtime.mutableStateOf

import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.entity.data.BillingProduct
import jp.co.renmeto.quiz_kit.model.entity.type.BillingResponseType
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGateway
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCase
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCaseImpl

import store.CarouselStoreContract

import launcher.AppStoreLauncher

/**
 * 登録画面のViewModel。
 *
 * 状態保持とActionの処理を担う。
 */
class BillingViewModel(
    private val activity: Activity,
    private val styleRepository: StylePropertyRepository = StylePropertyRepositoryImpl.shared,
    private val stringsRepository: StringsRepository = StringsRepositoryImpl.shared,
    private val feature: FeatureFlags = FeatureRegistry.shared,
    private val resourceGateway: ResourceGateway = ResourceGatewayImpl.shared,
    private val billingUseCase: BillingUseCase = BillingUseCaseImpl.shared,
):CarouselStoreContract<BillingState, Any?>{

    /**
     * Starts with fixed labels and an empty product list, so purchase and openLink do nothing
     * until LoadProductsAction fills it.
     */
    override val state = mutableStateOf(
        BillingState(
            "登録",
            BillingState.ActionIcon(
                R.drawable.ic_arrow_forward_black_24dp,
                resourceGateway.returnText,
            ),
            BillingState.LinkSet(null, null),
            emptyList(),
            "利用規約",
            "プライバシーポリシー",
            "よくある質問",
            "登録情報の復元",
            "現在同じアカウントでログイン中の方は下の「登録情報の復元」を押してください。",
            "登録情報の復元",
            false,
        )
    )

    /**
     * The argument must be a BillingAction, because a null or any other type makes the cast throw.
     */
    override fun dispatch(action: Any?) { handleAction(action = action as BillingAction) }

    // ----- Actions -----
    fun handleAction(action: BillingAction) {
        when (action) {
            is BillingAction.LoadProductsAction -> loadProducts()
            is BillingAction.PurchaseAction -> purchase(action.productId)
            is BillingAction.OpenLinkAction -> openLink(action.itemIndex, action.linkType)
            is BillingAction.RestoreAction -> restorePurchases()
            is BillingAction.CloseAction -> closeScreen()
            is BillingAction.DialogDismissAction -> handleDialogDismiss()
            is BillingAction.NoneAction -> { /* no-op */ }
        }
    }

    // ----- Action handlers -----
    private fun restorePurchases() {
        // Each state change copies the current value and mutates only the copy, so the holder gets
        // a new object and Compose sees the change.
        val s = state.value.copy()
        s.loading = true
        state.value = s
        // Loading stays true until the use case calls back, and this callback is the only place
        // shown that clears it.
        billingUseCase.restore { result: BillingResponseType ->
            onRestoreResult(result)
        }
    }

    private fun onRestoreResult(result: BillingResponseType) {
        // Products reload first so restored items show as active. Each later step copies the
        // current state, so the refreshed list survives.
        loadProducts()
        val s = state.value.copy()
        s.loading = false
        state.value = s
        setAlert(
            Pair(
                result.restoreTitle,
                result.restoreMessage
            )
        )
    }

    private fun closeScreen() {
        activity.finish()
    }

    private fun purchase(productId: String) {
        // An id that is not in the current list is ignored silently.
        val item = state.value.products.firstOrNull { it.id == productId } ?: return
        // The same action toggles: a purchased item unsubscribes, and any other item starts the
        // purchase flow.
        if (item.purchased) {
            // 解約
            billingUseCase.unsubscribe(activity)
        } else {
            // 購入
            billingUseCase.launchBillingFlow(
                productId,
                activity,
                { result -> onPurchaseResult(result, item) }
            )
        }
    }

    private fun onPurchaseResult(result: BillingResponseType, item: BillingState.ProductItem) {
        loadProducts()
        setAlert(
            Pair(result.title, result.message(item.title))
        )
    }

    private fun openLink(itemIndex: Int, linkType: Int) {
        // An out-of-range index returns before any link opens, even for the terms and privacy
        // links, which don't use the item. Any other linkType does nothing.
        val item = state.value.products.getOrNull(itemIndex) ?: return
        when (linkType) {
            0 -> { // 利用規約
                AppStoreLauncher.openUrl(
                    activity,
                    resourceGateway.termsOfUseUrl,
                    false,
                    false
                )
            }
            1 -> { // プライバシーポリシー
                AppStoreLauncher.openUrl(
                    activity,
                    resourceGateway.privacyPolicyUrl,
                    false,
                    false
                )
            }
            2 -> { // 商品詳細ページ
                // The parts are joined as they are, so appUrl "base/" plus path "plan" gives
                // "base/plan".
                val detailUrl = resourceGateway.appUrl + item.detailPagePath
                AppStoreLauncher.openUrl(
                    activity,
                    detailUrl,
                    false,
                    false
                )
            }
        }
    }

    private fun handleDialogDismiss() {
        // An alert whose title contains "完了" closes the activity when dismissed; any other alert,
        // or none, is just cleared.
        if (state.value.alert?.first?.contains("完了") == true) {
            closeScreen()
        } else {
            setAlert(null)
        }
    }

    private fun setAlert(alert: Pair<String, String>?) {
        val s = state.value.copy()
        s.alert = alert
        state.value = s
    }

    // ----- Data loading -----
    private fun loadProducts() {
        val s = state.value.copy()
        // The list follows defaultProductTypes in order. Missing fetched data leaves description
        // and price empty, so a purchased but unfetched type shows "有効" with an empty price.
        s.products = billingUseCase.defaultProductTypes.map { productType ->
            val product: BillingProduct? = this.billingUseCase.fetchedProducts.firstOrNull { it.id == productType.id }
            val purchased = this.billingUseCase.purchasedProductTypes.any { it.id == productType.id }
            BillingState.ProductItem(
                id = productType.id,
                title = productType.title,
                description = product?.description ?: "",
                displayPrice = if (purchased) {
                    "有効"
                } else {
                    "登録"
                },
                price = product?.price ?: "",
                purchased = purchased,
                detailPagePath = productType.detailPagePath,
            )
        }
        state.value = s
    }
}
