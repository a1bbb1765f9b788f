package jp.co.renmeto.quiz_kit.model.infrastructure.repository

import jp.co.renmeto.quiz_kit.model.entity.type.BillingProductType

/** What the menus show of the subscriptions: whether the app sells any, and the plans it sells. */
interface BillingProductRepository {
    val enabled: Boolean

    val productTypes: List<BillingProductType>
}
