/*
 * Supplies user-facing text: the award certificate title for a category, and the answer, correct
 * and explanation labels with given text appended.
 */
package jp.co.renmeto.quiz_kit.model.usecase

import jp.co.renmeto.quiz_kit.model.study.QuizCategory

interface StringsUseCase {
    /** 授賞式関係 */
    fun awardCertificate(category: QuizCategory): String

    /** ふりがなありかなしかによる正解、解答、解説の文字列を返します。 */
    /**
     * 解答 xxx
     */
    fun kaitouWith(text: String): String

    /**
     * 正解  ○
     */
    fun seikaiWith(text: String): String

    /**
     * 解説 xxx
     */
    fun kaisetsuWith(text: String): String
}
