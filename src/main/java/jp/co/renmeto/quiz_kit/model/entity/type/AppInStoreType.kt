package jp.co.renmeto.quiz_kit.model.entity.type

/**
 * The companion app that deep links open: its store id and the icon the store dialog shows.
 */
data class AppInStoreType(
    val bundleId: String,
    val iconResId: Int,
)
