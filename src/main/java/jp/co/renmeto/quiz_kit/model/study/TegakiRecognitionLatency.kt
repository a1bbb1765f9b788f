package jp.co.renmeto.quiz_kit.model.study

import android.content.Context
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl

/**
 * How long after the last stroke handwriting is recognised, in [milliseconds]. The choice is stored
 * in the app's preferences under [KEY] as the milliseconds (what [toString] gives).
 */
enum class TegakiRecognitionLatency(val milliseconds: Int) {
    MS_500(500),
    MS_1000(1000),
    MS_1500(1500),
    MS_2000(2000);

    override fun toString(): String = milliseconds.toString()

    /** The label: the latency in seconds. */
    fun getName(context: Context): String =
        context.getString(R.string.qk_settings_tegaki_recognition_latency_seconds, milliseconds / 1000f)

    companion object {
        const val KEY = "tegaki_recognition_latency"

        /** The app's default latency (R.integer.qk_feature_tegaki_default_tegaki_recognition_latency_ms). */
        fun defaultValue(context: Context): TegakiRecognitionLatency =
            entries.first { it.milliseconds == ResourceGatewayImpl.shared.tegakiRecognitionLatency }

        /** The stored latency, or the default one. */
        fun currentValue(context: Context): TegakiRecognitionLatency {
            val stored = context.getSharedPreferences("${context.packageName}_pref", Context.MODE_PRIVATE)
                .getString(KEY, null) ?: return defaultValue(context)
            return entries.first { it.toString() == stored }
        }

        fun entryStrings(context: Context): List<String> = entries.map { it.getName(context) }

        fun valueStrings(): List<String> = entries.map { it.toString() }
    }
}
