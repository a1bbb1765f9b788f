package jp.co.renmeto.quiz_kit.model.usecase

import android.app.Activity
import jp.co.renmeto.quiz_kit.model.entity.data.BillingProduct
import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType
import jp.co.renmeto.quiz_kit.model.entity.type.BillingResponseType
import jp.co.renmeto.quiz_kit.model.entity.type.ScreenType

/** The app's subscriptions: the plans, what the store answers about them, purchases and restores. */
interface BillingUseCase {
    /** The plans this app sells. */
    val defaultProductTypes: List<BillingProductType>

    /** The plans the user has not bought yet. */
    val onSaleProducts: List<BillingProductType>

    val purchasedProductTypes: List<BillingProductType>

    /** The products as the store answers them (with prices). */
    val fetchedProducts: List<BillingProduct>

    /** The screen that promotes the plans on sale. */
    val promotionScreen: ScreenType

    /** The plan to promote on [screen] ([isRoot] when it is the app's first screen), or null. */
    fun getProductOn(screen: ScreenType, isRoot: Boolean): BillingProductType?

    fun launchBillingFlow(productId: String, activity: Activity, callback: (BillingResponseType) -> Unit)

    fun restore(callback: (BillingResponseType) -> Unit)

    /** Opens the store's subscription page, where a plan is cancelled. */
    fun unsubscribe(activity: Activity)
}
