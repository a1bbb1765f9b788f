package jp.co.renmeto.quiz_kit.model.infrastructure.repository

import android.content.SharedPreferences
import jp.co.renmeto.quiz_kit.model.ankicard.Ankicard
import jp.co.renmeto.quiz_kit.model.challenge.survival.QuizCategorySurvival
import jp.co.renmeto.quiz_kit.model.entity.data.RankingScore
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.AnkicardDataType
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.AppInfoGatewayImpl
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.SharedPreferencesGateway
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.SharedPreferencesGatewayImpl

/**
 * User data on the app's preferences file: what [SharedPreferencesGateway] holds, plus the sound
 * switch, bookmarks and the best score and time of each quiz that the progress gauges read.
 */
class UserDataRepositoryImpl internal constructor(
    private val gateway: SharedPreferencesGateway,
    private val preferences: SharedPreferences
) : UserDataRepository {

    companion object {
        /** Built on each access over the running application's preferences, which hold all state. */
        val shared: UserDataRepositoryImpl
            get() = AppInfoGatewayImpl().preference.let { UserDataRepositoryImpl(SharedPreferencesGatewayImpl(it), it) }
    }

    override var useCount: Int
        get() = gateway.useCount
        set(value) { gateway.useCount = value }

    override fun saveAnkicard(ankicards: List<Ankicard>) {
        val saved = ankicards.associateBy { it.id }
        gateway.ankicardTable = gateway.ankicardTable.filter { it.id !in saved } +
            ankicards.map { AnkicardDataType(it.id, it.status.rawValue) }
    }

    override fun loadAnkicardData(): List<AnkicardDataType?> = gateway.ankicardTable

    override fun saveRankingData(value: QuizCategorySurvival, id: String) {
        gateway.rankingScores = gateway.rankingScores.filter { it.id != id } + RankingScore(id, value.bestScore)
    }

    override fun loadRankingData(id: String): QuizCategorySurvival? =
        gateway.rankingScores.firstOrNull { it.id == id }?.let { QuizCategorySurvival(it.score) }

    override var isSoundOn: Boolean
        get() = preferences.getBoolean("sound_on", true)
        set(value) = preferences.edit().putBoolean("sound_on", value).apply()

    override val isEnableAdFree: Boolean
        get() = gateway.purchasedProducts.isNotEmpty()

    /** Null until a course is chosen. */
    override var course: String?
        get() = gateway.course.ifEmpty { null }
        set(value) { gateway.course = value.orEmpty() }

    fun isBookmarked(questionId: String): Boolean = questionId in bookmarkedIds

    fun setBookmarked(questionId: String, bookmarked: Boolean) {
        val ids = if (bookmarked) bookmarkedIds + questionId else bookmarkedIds - questionId
        preferences.edit().putStringSet("bookmarks", ids).apply()
    }

    val bookmarkedIds: Set<String>
        get() = preferences.getStringSet("bookmarks", emptySet()).orEmpty()

    /** Best score of a quiz, -1 when it was never played. */
    fun highScore(quizId: String): Int = preferences.getInt("high_score_$quizId", -1)

    /** Best time of a quiz in milliseconds, -1 when none is stored. */
    fun recordTime(quizId: String): Long = preferences.getLong("record_time_$quizId", -1L)

    /** Keeps the better of the stored and the new score, and the shorter time of a full-marks run. */
    fun saveQuizResult(quizId: String, score: Int, fullMarks: Boolean, timeMillis: Long) {
        val editor = preferences.edit()
        if (score > highScore(quizId)) editor.putInt("high_score_$quizId", score)
        val best = recordTime(quizId)
        if (fullMarks && (best < 0 || timeMillis < best)) editor.putLong("record_time_$quizId", timeMillis)
        editor.apply()
    }

    /** Forgets the best score and time of every quiz. */
    fun resetQuizResults() {
        val editor = preferences.edit()
        preferences.all.keys.filter { it.startsWith("high_score_") || it.startsWith("record_time_") }.forEach { editor.remove(it) }
        editor.apply()
    }
}
