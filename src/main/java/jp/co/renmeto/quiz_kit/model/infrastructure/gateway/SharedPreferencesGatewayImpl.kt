/*
 * Stores the flash-card table, chosen course, purchased product ids, ranking scores and use count
 * in one SharedPreferences file. Plain values are read and written directly. Each list goes
 * through readList and writeList, which keep it as one JSON array string under one key, so every
 * read parses the whole array and every write replaces it. Writes use apply, so they take effect
 * in memory at once and reach disk later.
 */
package jp.co.renmeto.quiz_kit.model.infrastructure.gateway

import android.content.SharedPreferences
import jp.co.renmeto.quiz_kit.model.entity.data.BillingPurchase
import jp.co.renmeto.quiz_kit.model.entity.data.RankingScore
import org.json.JSONArray
import org.json.JSONObject

/** [SharedPreferencesGateway] on the app's preferences file; lists are stored as JSON arrays. */
internal class SharedPreferencesGatewayImpl(private val preferences: SharedPreferences) : SharedPreferencesGateway {

    /**
     * Each row is a JSON object with "id" and "status". Setting this replaces the whole stored
     * array, so callers must merge old and new rows before writing.
     */
    override var ankicardTable: List<AnkicardDataType>
        get() = readList(KEY_ANKICARD) { AnkicardDataType(it.getString("id"), it.getString("status")) }
        set(value) = writeList(KEY_ANKICARD, value) { JSONObject().put("id", it.id).put("status", it.status) }

    override var course: String
        get() = preferences.getString(KEY_COURSE, "").orEmpty()
        set(value) = preferences.edit().putString(KEY_COURSE, value).apply()

    override var purchasedProducts: List<BillingPurchase>
        get() = readList(KEY_PURCHASES) { BillingPurchase(it.getString("productId")) }
        set(value) = writeList(KEY_PURCHASES, value) { JSONObject().put("productId", it.productId) }

    override var rankingScores: List<RankingScore>
        get() = readList(KEY_RANKING) { RankingScore(it.getString("id"), it.getInt("score")) }
        set(value) = writeList(KEY_RANKING, value) { JSONObject().put("id", it.id).put("score", it.score) }

    override var useCount: Int
        get() = preferences.getInt(KEY_USE_COUNT, 0)
        set(value) = preferences.edit().putInt(KEY_USE_COUNT, value).apply()

    private fun <T> readList(key: String, read: (JSONObject) -> T): List<T> {
        // A missing key falls back to "[]", so an unset list reads as empty. An element without a
        // needed field makes org.json's getString or getInt throw JSONException.
        val array = JSONArray(preferences.getString(key, "[]"))
        return (0 until array.length()).map { read(array.getJSONObject(it)) }
    }

    private fun <T> writeList(key: String, values: List<T>, write: (T) -> JSONObject) {
        preferences.edit().putString(key, JSONArray(values.map(write)).toString()).apply()
    }

    private companion object {
        const val KEY_ANKICARD = "ankicard_table"
        const val KEY_COURSE = "course"
        const val KEY_PURCHASES = "purchased_products"
        const val KEY_RANKING = "ranking_scores"
        const val KEY_USE_COUNT = "use_count"
    }
}
