/*
 * Declares the mutable app state kept in preferences storage, read and replaced whole through
 * property getters and setters. Cards, purchases and scores are held as lists.
 */
package jp.co.renmeto.quiz_kit.model.infrastructure.gateway

import jp.co.renmeto.quiz_kit.model.entity.data.BillingPurchase
import jp.co.renmeto.quiz_kit.model.entity.data.RankingScore

/**
 * [SharedPreferences] の読み書きを行う Gateway インターフェイス。
 */
interface SharedPreferencesGateway {

    var ankicardTable: List<AnkicardDataType>

    var course: String

    var purchasedProducts: List<BillingPurchase>

    var rankingScores: List<RankingScore>

    var useCount: Int
}
