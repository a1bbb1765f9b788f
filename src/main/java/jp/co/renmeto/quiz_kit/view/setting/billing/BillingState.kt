package jp.co.renmeto.quiz_kit.view.setting.billing

/**
 * 登録画面の状態。
 *
 * The view model changes [products], [loading] and [alert] on a copy and sets the copy as the new
 * state; the other fields are the screen's fixed texts.
 */
data class BillingState(
    val title: String,
    val backIcon: ActionIcon,
    val links: LinkSet,
    var products: List<ProductItem>,
    val leftLinkTitle: String,
    val centerLinkTitle: String,
    val rightLinkTitle: String,
    val restoreTitle: String,
    val restoreDescription: String,
    val restoreButtonTitle: String,
    var loading: Boolean,
    /** The result dialog: title and message, or null when none is shown. */
    var alert: Pair<String, String>? = null,
) {
    /** A bar button: its icon and its text. */
    data class ActionIcon(val icon: Int, val text: String)

    /** The addresses of the terms of use and privacy policy links; null for the app's own. */
    data class LinkSet(val termsOfUseUrl: String?, val privacyPolicyUrl: String?)

    /** One product: [displayPrice] is the button's label ("登録", or "有効" once [purchased]). */
    data class ProductItem(
        val id: String,
        val title: String,
        val description: String,
        val displayPrice: String,
        val price: String,
        val purchased: Boolean,
        val detailPagePath: String,
    )
}
