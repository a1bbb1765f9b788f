package jp.co.renmeto.quiz_kit.model.entity.data

/** A product as the store answers it: its id, description and price, when the store has them. */
data class BillingProduct(
    val id: String,
    val description: String?,
    val price: String?,
)
