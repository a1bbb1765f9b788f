package links

import android.app.Activity
import android.content.Context
import android.content.Intent
import appstore.AppStoreLauncher
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.view.common.activity.TextActivity

/** Opens the app's links: inquiry, privacy policy, sharing with friends, and texts. */
object LinkOpener {
    /** The inquiry form, about [question] when one is given. */
    fun openInquiry(activity: Activity, question: Question?) {
        val url = activity.getString(R.string.qk_inquiry_url)
        AppStoreLauncher.openUrl(activity, if (question == null) url else "$url?question=${question.id}", true, true)
    }

    /** The inquiry form about one question. */
    fun open(activity: Activity, question: Question) = openInquiry(activity, question)

    fun openPrivacyPolicy(context: Context) {
        AppStoreLauncher.openUrl(context, ResourceGatewayImpl.shared.privacyPolicyUrl, true, true)
    }

    fun recommendToFriends(activity: Activity) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.qk_share_text))
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.qk_finish_interstitial_recommend)))
    }

    /** Shows the text [text] under the title [title] (string resources). */
    fun showText(activity: Activity, title: Int, text: Int) {
        activity.startActivity(
            Intent(activity, TextActivity::class.java)
                .putExtra(TextActivity.EXTRA_TITLE, activity.getString(title))
                .putExtra(TextActivity.EXTRA_TEXT, activity.getString(text))
        )
    }
}
