/*
 * Declares the stored user data that the app reads and writes: a use counter, Ankicard lists,
 * survival ranking results saved and loaded by id, the sound switch, the ad-free purchase state,
 * and the selected course.
 */
package jp.co.renmeto.quiz_kit.model.infrastructure.repository

import jp.co.renmeto.quiz_kit.model.ankicard.Ankicard
import jp.co.renmeto.quiz_kit.model.challenge.survival.QuizCategorySurvival
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.AnkicardDataType

/** ユーザ情報設定値 */
interface UserDataRepository {
    /** 使用回数 */
    var useCount: Int
    /** アンキカード */
    fun saveAnkicard(ankicards: List<Ankicard>)
    fun loadAnkicardData(): List<AnkicardDataType?>
    /** 生存確認ゲーム */
    fun saveRankingData(value: QuizCategorySurvival, id: String)
    fun loadRankingData(id: String): QuizCategorySurvival?
    /** 効果音ON/OFF */
    var isSoundOn: Boolean
    /** 課金購入状況 */
    val isEnableAdFree: Boolean
    /** コース */
    var course: String?
}
