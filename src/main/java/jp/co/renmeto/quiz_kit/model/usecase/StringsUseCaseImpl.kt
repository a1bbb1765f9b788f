/*
 * Builds user-facing strings from a context, feature flags and a string repository. The award
 * title comes from the category's award certificate, and is empty when the category has none. Each
 * label method picks a ruby or plain prefix from the repository using the ruby flag, then appends
 * the caller's text.
 */
package jp.co.renmeto.quiz_kit.model.usecase

import features.FeatureFlags
import features.FeatureRegistry
import android.content.Context
import jp.co.renmeto.quiz_kit.QuizApplication
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepository
import jp.co.renmeto.quiz_kit.model.infrastructure.repository.StringsRepositoryImpl
import jp.co.renmeto.quiz_kit.model.study.QuizCategory

/**
 * StringsUseCase の実装クラス。
 */
class StringsUseCaseImpl (
    private val context: Context = QuizApplication.instance.applicationContext,
    private val features: FeatureFlags = FeatureRegistry.shared,
    private val strings: StringsRepository = StringsRepositoryImpl.shared
) : StringsUseCase {

    /**
     * Lazy delays building the instance, and so its default arguments such as
     * QuizApplication.instance, until the first access.
     */
    companion object {
        val shared: StringsUseCase by lazy {
            StringsUseCaseImpl()
        }
    }

    // region StringsUseCase

    override fun awardCertificate(category: QuizCategory): String {
        // カテゴリに紐づく賞状
        val targetAwardCertificate = category.awardCertifiacate
        // セルのタイトル文言を取得
        return targetAwardCertificate?.getCellTitleMessage(context) ?: ""

    }

    /**
     * The ruby flag is read on every call, so changing it affects later results; with the flag
     * off, text "A" gives strings.kaitou followed by "A".
     */
    override fun kaitouWith(text: String): String {
        val defaultText = if (features.isRubyEnabled) {
            strings.kaitouWithRuby
        } else {
            strings.kaitou
        }
        return defaultText + text
    }

    /**
     * Same prefix selection as kaitouWith, but with the correct-answer strings.
     */
    override fun seikaiWith(text: String): String {
        val defaultText = if (features.isRubyEnabled) {
            strings.seikaiWithRuby
        } else {
            strings.seikai
        }
        return defaultText + text
    }

    /**
     * Same prefix selection as kaitouWith, but with the explanation strings.
     */
    override fun kaisetsuWith(text: String): String {
        val defaultText = if (features.isRubyEnabled) {
            strings.kaisetsuWithRuby
        } else {
            strings.kaisetsu
        }
        return defaultText + text
    }

    // endregion
}
