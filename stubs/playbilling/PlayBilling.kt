// Stand-in for Google Play Billing (com.android.billingclient, not served here): the store answers
// the details of the app's two plans with fixed prices, and no purchase can be made, so every user
// is unpaid, unless a test sets a purchase with [PlayBilling.setPurchased].
package playbilling

object PlayBilling {
    private val purchases = mutableSetOf<String>()

    /** Ids of the products the user owns. */
    fun queryPurchases(): List<String> = purchases.toList()

    /** Product details the store answers: the app's plans as entered in the store. */
    fun queryProductDetails(): List<ProductDetails> = listOf(
        ProductDetails("syuchu_plan", "広告なしで学習できます", "¥250"),
        ProductDetails("honki_plan", "広告なしで全ての問題に挑戦できます", "¥480"),
    )

    /** Starts a purchase; the store cannot be reached, so it fails. */
    fun launchPurchase(productId: String): Boolean = false

    /** For tests: the user owns [productId] (or no longer does). */
    fun setPurchased(productId: String, purchased: Boolean = true) {
        if (purchased) purchases += productId else purchases -= productId
    }

    class ProductDetails(val productId: String, val description: String, val formattedPrice: String)
}
