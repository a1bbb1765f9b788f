/*
 * Holds the text, per-perspective scoring and font that the writing result screen displays; scores
 * are already formatted as strings, and each Perspective flags whether it earned full marks.
 */
package jp.co.renmeto.quiz_kit.view.result.screen.writing

import android.graphics.Typeface

/**
 * 成績画面（ライティング問題用）に必要なデータ。
 */
data class UIState(
    val question: String,
    val yourAnswer: String,
    val perspectives: List<Perspective>,
    val totalScore: String,
    val reason: String,
    val modelAnswer: List<String>,
    val font: Typeface,
) {
    data class Perspective(
        val title: String,
        val explanation: String,
        val score: String,
        val reason: String,
        val isFullScore: Boolean,
    )
}
