/*
 * Holds the billing dialog's state and handles its actions. The screen dispatches
 * BillingProductDialogAction values, and handleAction routes each one to a private step. Each step
 * replaces uiState with a modified copy so Compose sees a new value. LoadPrice fills the price
 * from products the billing use case has already fetched, and Purchase runs the billing flow and
 * stores the result's title and message in dialog. Complete clears that dialog, closes the
 * fragment and, on success, may restart the study screen. Dependencies default to shared instances
 * and can be passed in.
 */
package jp.co.renmeto.quiz_kit.view.menu.challengelist.dialog

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import feature.FeatureFlags
import feature.FeatureRegistry
import jp.co.renmeto.quiz_kit.AppServices
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.entity.type.BillingResponseType
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGateway
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StylePropertyRepositoryImpl
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCase
import jp.co.renmeto.quiz_kit.model.usecase.BillingUseCaseImpl
import launcher.AppStoreLauncher
import store.CarouselStoreContract

class BillingProductDialogViewModel(
    private val product: BillingProductType,
    private val activity: Activity,
    private val dismiss: () -> Unit,
    private val style: StylePropertyRepository = StylePropertyRepositoryImpl.shared,
    private val strings: StringsRepository = StringsRepositoryImpl.shared,
    private val feature: FeatureFlags = FeatureRegistry.shared,
    private val resource: ResourceGateway = ResourceGatewayImpl.shared,
    private val billingUseCase: BillingUseCase = BillingUseCaseImpl.shared,
) : CarouselStoreContract<UIState, Any> {

    /**
     * Price starts empty and is filled only by LoadPrice. The image depends on the product and,
     * for HonkiPlan, on resource.isShikaku.
     */
    override val uiState = mutableStateOf(
        UIState(
            image = when (product) {
                BillingProductType.SyuchuPlan -> R.drawable.qk_subscription_syuchu_ad_promotion_dialog
                BillingProductType.HonkiPlan ->
                    if (resource.isShikaku) {
                        R.drawable.qk_subscription_shikaku_promotion_dialog
                    } else {
                        R.drawable.qk_subscription_disable_ad_point_promotion_dialog
                    }
            },
            buttonText = "プランを始める",
            buttonColor = product.dialogButtonColor,
            price = "",
            term = "利用規約",
            policy = "プライバシーポリシー",
            qa = "よくある質問",
            isLoading = false,
            dialog = null
        )
    )

    // Keeps the current price when the product has not been fetched.
    private fun loadPrice() {
        // Assigns a changed copy instead of mutating the current value, because the state object
        // only notifies readers when a new value is set. If no fetched product has this id, the
        // copy keeps the old price, and a null price becomes an empty string.
        uiState.value = uiState.value.copy().apply {
            billingUseCase.fetchedProducts
                .firstOrNull { it.id == product.id }
                ?.let { price = it.price ?: "" }
        }
    }

    private fun startPurchase() {
        billingUseCase.launchBillingFlow(product.id, activity) { result: BillingResponseType ->
            uiState.value = uiState.value.copy().apply {
                // Runs when the billing flow reports a result. The result's title and a message
                // built from the product title become the dialog pair that completePurchase later
                // reads.
                dialog = Pair(result.title, result.message(product.title))
            }
        }
    }

    private fun dismiss() {
        dismiss.invoke()
    }

    // Closes the result dialog; after a completed purchase, reopens the study screen.
    private fun completePurchase() {
        // Must be read before dialog is cleared on the next line. Success is judged only by the
        // title containing the marker text, and a null dialog or null title counts as failure.
        val isSuccess = uiState.value.dialog?.first?.contains("完了") == true
        uiState.value = uiState.value.copy().apply { dialog = null }
        dismiss.invoke()
        // When this activity is the task root, only the dialog closes. Otherwise the study
        // activity for the current app type is started and this activity is finished.
        if (isSuccess && !activity.isTaskRoot) {
            val intent = Intent(
                activity,
                AppServices.AppContainer.get().appType.studyActivityClass()
            )
            activity.startActivity(intent)
            activity.finish()
        }
    }

    // 0: terms of use, 1: privacy policy, 2: product detail page
    private fun openLink(type: Int) {
        // Any other type value does nothing.
        when (type) {
            0 -> AppStoreLauncher.openUrl(activity, resource.termsOfUseUrl, false, false)
            1 -> AppStoreLauncher.openUrl(activity, resource.privacyPolicyUrl, false, false)
            2 -> AppStoreLauncher.openUrl(activity, resource.appUrl + product.detailPagePath, false, false)
        }
    }

    override fun dispatch(action: Any) {
        // The cast throws for anything that is not a BillingProductDialogAction.
        handleAction(action as BillingProductDialogAction)
    }

    fun handleAction(action: BillingProductDialogAction) {
        when (action) {
            is BillingProductDialogAction.LoadPrice -> loadPrice()
            is BillingProductDialogAction.Purchase -> startPurchase()
            is BillingProductDialogAction.Dismiss -> dismiss()
            // Complete is matched by equality rather than with is, so it is compared against a
            // single instance.
            BillingProductDialogAction.Complete -> completePurchase()
            is BillingProductDialogAction.OpenLink -> openLink(action.type)
            is BillingProductDialogAction.NoOp -> {}
        }
    }
}
