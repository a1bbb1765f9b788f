package jp.co.renmeto.quiz_kit.model.entity.data

/** The best survival score stored for one quiz category. */
data class RankingScore(val id: String, val score: Int)
