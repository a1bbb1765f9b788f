package jp.co.renmeto.quiz_kit.model.entity.type

/**
 * The outcome of a purchase or a restore, with the alert texts the billing screens show. A
 * completed purchase or restore has "完了" in its title; the screens close on that.
 */
enum class BillingResponseType(val title: String, val restoreTitle: String, val restoreMessage: String) {
    Success("購入完了", "復元完了", "購入を復元しました。"),
    NothingToRestore("購入", "復元", "復元できる購入はありません。"),
    Error("エラー", "エラー", "購入を復元できませんでした。");

    /** The message about [product] (its title or price) for this outcome. */
    fun message(product: String): String = when (this) {
        Success -> "${product}の購入が完了しました。"
        NothingToRestore -> "${product}は購入されていません。"
        Error -> "${product}を購入できませんでした。時間をおいてお試しください。"
    }
}
