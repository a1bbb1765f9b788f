package jp.co.renmeto.quiz_kit.view.setting.billing

/** 登録画面から view model へ送る Action。 */
sealed class BillingAction {
    data object LoadProductsAction : BillingAction()

    data class PurchaseAction(val productId: String) : BillingAction()

    /** A link of the product at [itemIndex]: [linkType] 0 terms of use, 1 privacy policy, 2 the product's page. */
    data class OpenLinkAction(val itemIndex: Int, val linkType: Int) : BillingAction()

    data object RestoreAction : BillingAction()

    data object CloseAction : BillingAction()

    data object DialogDismissAction : BillingAction()

    data object NoneAction : BillingAction()
}
