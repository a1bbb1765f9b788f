package jp.co.renmeto.quiz_kit.model.entity.type

/**
 * The subscription plans on sale: store product [id], the [title] and promotion [text] the menus
 * show, the page of the app's site that describes the plan and the colour of the promotion
 * dialog's button.
 */
enum class BillingProductType(
    val id: String,
    val title: String,
    val text: String,
    val detailPagePath: String,
    val dialogButtonColor: Long,
) {
    SyuchuPlan("syuchu_plan", "集中プラン", "集中プランで広告なしで学習しよう", "/plan/syuchu", 0xFF1E88E5),
    HonkiPlan("honki_plan", "本気プラン", "本気プランで全ての問題に挑戦しよう", "/plan/honki", 0xFFE53935),
}
