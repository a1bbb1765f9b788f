package jp.co.renmeto.quiz_kit.model.feature

import android.content.Context
import appstore.AppStoreLauncher
import jp.co.renmeto.quiz_kit.R

/** The FAQ page of the gear menu. */
object FAQFeature {
    fun enabled(context: Context): Boolean = context.resources.getBoolean(R.bool.qk_feature_faq_enabled)

    fun open(context: Context) {
        AppStoreLauncher.openUrl(context, context.getString(R.string.qk_faq_url), true, true)
    }
}

/** The inquiry button of a question in the result list. */
object QuestionInquiryFeature {
    fun enabled(context: Context): Boolean = context.resources.getBoolean(R.bool.qk_feature_question_inquiry_enabled)
}

/**
 * The link with the StudyCast app: a switch in the settings while the app is linked. StudyCast
 * is not installed here, so there is no link.
 */
object StudyCastConnectionFeature {
    class Connection(val sharedPreferencesOnOffKey: String, val isConnected: Boolean)

    val connection: Connection? = null

    fun enabled(context: Context): Boolean = connection != null
}
