package jp.co.renmeto.quiz_kit.view.menu.challengelist.dialog

/** What the promotion dialog sends its view model. OpenLink's type: 0 terms, 1 privacy, 2 FAQ. */
sealed class BillingProductDialogAction {
    data object LoadPrice : BillingProductDialogAction()
    data object Purchase : BillingProductDialogAction()
    data object Dismiss : BillingProductDialogAction()
    data object Complete : BillingProductDialogAction()
    data object NoOp : BillingProductDialogAction()
    data class OpenLink(val type: Int) : BillingProductDialogAction()
}
