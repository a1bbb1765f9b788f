package jp.co.renmeto.quiz_kit.model.usecase

import jp.co.renmeto.quiz_kit.model.question.Question

/** Scores an English writing answer, perspective by perspective. */
interface WritingScoringUseCase {
    /** What the screen shows while an answer is being scored. */
    val waitingText: String

    /** Scores [text] as the answer to [question]; the score is then the question's [latestScore]. */
    suspend fun score(text: String, question: Question): WritingScore

    /** The last score given for [question], null before it was scored. */
    fun latestScore(question: Question): WritingScore?
}

/** A scored answer: each perspective's score and reason, an overall reason and the model answers. */
data class WritingScore(
    val answer: String,
    val perspectives: List<Perspective>,
    val reason: String,
    val modelAnswers: List<String>,
) {
    data class Perspective(
        val title: String,
        val explanation: String,
        val score: Int,
        val fullScore: Int,
        val reason: String,
    ) {
        val isFullScore: Boolean get() = score == fullScore
    }

    val totalScore: Int get() = perspectives.sumOf { it.score }

    val fullScore: Int get() = perspectives.sumOf { it.fullScore }
}
