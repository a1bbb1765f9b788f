package jp.co.renmeto.quiz_kit.model.challenge.survival

/** The survival-game ranking of a quiz category: its best score. */
data class QuizCategorySurvival(val bestScore: Int)
