// Stand-in for the app's English writing scoring server, which can't be had here. It scores the
// answer locally from the answer and the question's data: the word count against the question's
// range, the words shared with the model answer (the question's answer), and the sentence form.
package jp.co.renmeto.quiz_kit.model.usecase

import jp.co.renmeto.quiz_kit.model.question.Question
import kotlin.math.roundToInt

class WritingScoringUseCaseImpl : WritingScoringUseCase {

    companion object {
        val shared: WritingScoringUseCase by lazy { WritingScoringUseCaseImpl() }

        private const val FULL = 5

        private fun words(text: String): List<String> =
            text.lowercase().split(Regex("[^a-z']+")).filter { it.isNotEmpty() }
    }

    private val scores = java.util.concurrent.ConcurrentHashMap<String, WritingScore>()

    override val waitingText: String = "採点には少し時間がかかります。このままお待ちください。"

    override suspend fun score(text: String, question: Question): WritingScore {
        val count = text.split(Regex("\\s+")).count { it.isNotEmpty() }
        val range = question.wordCountRange ?: (75..105)
        val lengthScore = if (count in range) FULL else (FULL * count / range.first).coerceIn(0, FULL - 1)

        val modelWords = words(question.answer).toSet()
        val shared = words(text).toSet().intersect(modelWords)
        val vocabularyScore = if (modelWords.isEmpty()) 0 else (FULL * 2.0 * shared.size / modelWords.size).roundToInt().coerceAtMost(FULL)

        val sentences = text.split(Regex("(?<=[.!?])\\s+")).map { it.trim() }.filter { it.isNotEmpty() }
        val wellFormed = sentences.count { it.first().isUpperCase() && it.last() in ".!?" }
        val formScore = if (sentences.isEmpty()) 0 else FULL * wellFormed / sentences.size

        val score = WritingScore(
            answer = text,
            perspectives = listOf(
                WritingScore.Perspective("語数", "指定の語数で書けているか", lengthScore, FULL, "${count}語（指定 ${range.first}～${range.last}語）"),
                WritingScore.Perspective("語彙", "問題に合った語句を使えているか", vocabularyScore, FULL, "模範解答の語句を${shared.size}語使っています"),
                WritingScore.Perspective("文の形", "大文字で始まり符号で終わる文か", formScore, FULL, "${sentences.size}文中${wellFormed}文が正しい形です"),
            ),
            reason = question.explanation,
            modelAnswers = listOf(question.answer),
        )
        scores[question.id] = score
        return score
    }

    override fun latestScore(question: Question): WritingScore? = scores[question.id]
}
