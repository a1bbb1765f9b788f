package jp.co.renmeto.quiz_kit.model.study

import android.content.Context
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl

/**
 * How strictly handwriting is recognised. The choice is stored in the app's preferences under this
 * class's name as [value] (what [toString] gives); [resID] is its label.
 */
enum class TegakiRecognitionLevel(private val value: String, val resID: Int) {
    LOOSE("loose", R.string.qk_settings_tegaki_recognition_level_loose),
    NORMAL("normal", R.string.qk_settings_tegaki_recognition_level_normal),
    STRICT("strict", R.string.qk_settings_tegaki_recognition_level_strict);

    override fun toString(): String = value

    companion object {
        /** The stored level, or the app's default level (R.string.qk_feature_tegaki_default_tegaki_recognition_level). */
        fun currentValue(context: Context): TegakiRecognitionLevel {
            val stored = context.getSharedPreferences("${context.packageName}_pref", Context.MODE_PRIVATE)
                .getString(TegakiRecognitionLevel::class.java.name, null) ?: ResourceGatewayImpl.shared.tegakiRecognitionLevel
            return entries.first { it.value == stored }
        }

        fun entryStrings(context: Context): List<String> = entries.map { context.getString(it.resID) }

        fun valueStrings(): List<String> = entries.map { it.value }
    }
}
