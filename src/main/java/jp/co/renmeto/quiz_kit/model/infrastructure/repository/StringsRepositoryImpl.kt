/*
 * Supplies the localized labels the quiz screens display, read from Android string resources plus
 * one label from a resource gateway, behind the StringsRepository interface. Most labels are read
 * once when the object is built, while a few are getters that re-read their resource on every
 * access. The companion's lazily built shared instance uses all default arguments, so it depends
 * on QuizApplication being initialized before its first use.
 */
package jp.co.renmeto.quiz_kit.model.infrastructure.repository

import android.content.Context
import android.content.res.Resources
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGateway
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl

/**
 * The defaults are evaluated in parameter order, so the resources default can use context; passing
 * a custom context without resources still derives resources from that context.
 */
class StringsRepositoryImpl(
    private val context: Context =
        QuizApplication.instance().applicationContext,
    private val resources: Resources =
        context.resources,
    private val resourceGateway: ResourceGateway =
        ResourceGatewayImpl.shared
):StringsRepository {

    /**
     * Eager properties like this one are resolved during construction and keep that value, so a
     * later configuration change such as a locale switch is not reflected in them.
     */
    override val ok: String = resources.getString(R.string.qk_ok)

    override val seconds: String = resources.getString(R.string.qk_seconds)

    /**
     * This custom getter calls getString on every read, unlike the eager properties, so it follows
     * the current resource configuration.
     */
    override val selectTextbookTitle: String
        get() = resources.getString(R.string.qk_select_textbook)

    override val kaisetsuWithRuby: String = resources.getString(R.string.qk_question_result_content_answer_explanation_with_ruby)

    override val kaitouWithRuby: String = resources.getString(R.string.qk_question_result_content_user_input_with_ruby)

    override val seikaiWithRuby: String = resources.getString(R.string.qk_question_result_content_answer_with_ruby)

    override val bookmark: String = resources.getString(R.string.qk_feature_bookmarks)

    override val bookmarkError: String = resources.getString(R.string.qk_feature_bookmarks_no_bookmarks_message)

    override val gameMode: String = resources.getString(R.string.qk_game_mode)

    override val adTextColorString: String = resources.getString(R.string.qk_challenge_list_ad_cell_text_string)

    override val kaitou: String = resources.getString(R.string.qk_question_result_content_user_input)

    override val kaisetsu: String = resources.getString(R.string.qk_question_result_content_answer_explanation)

    override val seikai: String = resources.getString(R.string.qk_question_result_content_answer)

    override val moreAppsCellTitle: String = resources.getString(R.string.qk_more_apps_cell_text)

    override val offlinePrompt: String = resources.getString(R.string.qk_more_apps_cell_text_offline_prompt_message)

    override val transaction: String = resources.getString(R.string.qk_transaction)

    override val cancel: String
        get() = resources.getString(R.string.qk_cancel)

    override val ranking: String = resources.getString(R.string.qk_high_score)

    override val kanjiOrder: String
        get() = resources.getString(R.string.qk_kanji_order)

    override val selectTextbookMessage: String
        get() = resources.getString(R.string.qk_select_textbook_msg)

    override val player: String = resources.getString(R.string.qk_question_player_kikinagashi)

    override val count: String = resources.getString(R.string.qk_count)

    override val storeDialogTitle: String
        get() = resources.getString(R.string.qk_store_dialog_title)

    override val storeDialogMessage: String
        get() = resources.getString(R.string.qk_store_dialog_message)

    override val storeDialogButton: String
        get() = resources.getString(R.string.qk_store_dialog_button_title)

    /**
     * Copied from the gateway once at construction, so later changes on the gateway side are not
     * seen here.
     */
    override val ankiCardMenuName: String = resourceGateway.ankiCardMenuName

    override val test: String = resources.getString(R.string.qk_feature_test_quiz)

    companion object{
        // Built on first access and then reused for the process; all callers of shared therefore
        // see the labels captured at that moment.
        val shared: StringsRepository by lazy {
            StringsRepositoryImpl()
        }
    }

}
