/*
 * Answers each deep-link question from string resources through the application context. An empty
 * description or bundle id string becomes null, which tells callers there is no description or no
 * companion app. A non-empty bundle id is paired with the bundled app icon.
 */
package jp.co.renmeto.quiz_kit.model.usecase

import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.entity.type.AppInStoreType
import jp.co.renmeto.quiz_kit.model.question.Question

/**
 * DeepLinkUseCase の実装クラス。Texts and the companion app come from res/values.
 */
class DeepLinkUseCaseImpl(
    private val context: Context = QuizApplication.instance.applicationContext,
) : DeepLinkUseCase {

    companion object {
        val shared: DeepLinkUseCase by lazy { DeepLinkUseCaseImpl() }
    }

    override fun getStoreDialogTitle(): String? = context.getString(R.string.qk_deeplink_store_dialog_title)

    override fun getStoreDialogMessage(): String? = context.getString(R.string.qk_deeplink_store_dialog_message)

    override fun getStoreDialogDescription(): String? =
        context.getString(R.string.qk_deeplink_store_dialog_description).ifEmpty { null }

    override fun getAppInStoreType(): AppInStoreType? =
        context.getString(R.string.qk_deeplink_app_bundle_id).ifEmpty { null }?.let {
            AppInStoreType(it, R.drawable.qk_deeplink_app_icon)
        }

    /**
     * The question id is percent-encoded and appended straight to the configured URL, so that
     * string must end where the id belongs.
     */
    override fun deepLinkQuestion(question: Question): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.qk_deeplink_question_url) + Uri.encode(question.id)))

    /**
     * A null grade appends nothing and gives the bare URL. Grade 3 appends "3".
     */
    override fun deepLinkKanjiKensaku(grade: Int?): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.qk_deeplink_kanji_kensaku_url) + (grade ?: "")))
}
