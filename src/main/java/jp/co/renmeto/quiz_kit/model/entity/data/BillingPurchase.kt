package jp.co.renmeto.quiz_kit.model.entity.data

/** A purchase the user has made, by product id. */
data class BillingPurchase(val productId: String)
