/*
 * Implements billing over PlayBilling and queries the store again on every read, since no getter
 * caches. The plans offered are the BillingProductType entries whose id is among the resource
 * product ids, and only while billing is enabled. Taking away the purchased plans gives the plans
 * on sale, and the first of these is promoted on the configured screen. A successful purchase and
 * every restore write the store's current purchases into the preferences gateway. Restore then
 * reports its outcome from that saved list.
 */
package jp.co.renmeto.quiz_kit.model.usecase

import android.app.Activity
import android.content.Intent
import android.net.Uri
import appstore.AppStoreLauncher
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.model.entity.data.BillingProduct
import jp.co.renmeto.quiz_kit.model.entity.data.BillingPurchase
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.entity.type.BillingResponseType
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.AppInfoGatewayImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGateway
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.SharedPreferencesGateway
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.SharedPreferencesGatewayImpl
import playbilling.PlayBilling

/**
 * Billing over Google Play Billing: the plans are those of the resource product ids; the plans the
 * store says the user owns are kept in user data, which makes the user ad-free.
 */
class BillingUseCaseImpl(
    private val resource: ResourceGateway = ResourceGatewayImpl.shared,
    private val gateway: SharedPreferencesGateway = SharedPreferencesGatewayImpl(AppInfoGatewayImpl().preference),
) : BillingUseCase {

    companion object {
        val shared: BillingUseCase by lazy { BillingUseCaseImpl() }
    }

    /**
     * The result keeps the declaration order of BillingProductType.entries, not the order of
     * resource.productIDs. That order decides which plan getProductOn promotes.
     */
    override val defaultProductTypes: List<BillingProductType>
        get() = if (resource.billingEnabled) BillingProductType.entries.filter { it.id in resource.productIDs } else emptyList()

    /**
     * The store is queried once per entry. An entry counts as bought when its id is among the
     * returned purchases.
     */
    override val purchasedProductTypes: List<BillingProductType>
        get() = BillingProductType.entries.filter { type -> PlayBilling.queryPurchases().contains(type.id) }

    /**
     * List minus set drops every purchased type. For example, plans [A, B] with A bought leave
     * [B].
     */
    override val onSaleProducts: List<BillingProductType>
        get() = defaultProductTypes - purchasedProductTypes.toSet()

    override val fetchedProducts: List<BillingProduct>
        get() = PlayBilling.queryProductDetails().map { BillingProduct(it.productId, it.description, it.formattedPrice) }

    /**
     * valueOf throws IllegalArgumentException when the resource string names no ScreenType
     * constant.
     */
    override val promotionScreen: ScreenType
        get() = ScreenType.valueOf(resource.billingPromotionScreen)

    /**
     * When the promotion screen is Top, any root screen also matches. For example, promotionScreen
     * Top, another screen and isRoot true still return the first plan on sale. Null comes back
     * when nothing is on sale.
     */
    override fun getProductOn(screen: ScreenType, isRoot: Boolean): BillingProductType? =
        if (promotionScreen == screen || (promotionScreen == ScreenType.Top && isRoot)) onSaleProducts.firstOrNull() else null

    override fun launchBillingFlow(productId: String, activity: Activity, callback: (BillingResponseType) -> Unit) {
        if (PlayBilling.launchPurchase(productId)) {
            // The purchases are saved before the callback, so anything the callback reads from the
            // gateway already includes the new one.
            savePurchases()
            callback(BillingResponseType.Success)
        } else {
            callback(BillingResponseType.Error)
        }
    }

    override fun restore(callback: (BillingResponseType) -> Unit) {
        savePurchases()
        // The result is Success whenever the store returned any purchase, even one saved earlier.
        // NothingToRestore comes only when it returned none.
        callback(if (gateway.purchasedProducts.isEmpty()) BillingResponseType.NothingToRestore else BillingResponseType.Success)
    }

    override fun unsubscribe(activity: Activity) {
        AppStoreLauncher.launch(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=${activity.packageName}")))
    }

    private fun savePurchases() {
        // The stored list is replaced wholesale, so a purchase the store no longer returns is
        // dropped.
        gateway.purchasedProducts = PlayBilling.queryPurchases().map { BillingPurchase(it) }
    }
}
