/*
 * Plays the challenge's sounds, all through the shared ogg player from GR except the question's
 * own sound. The two constructor flags are fixed for the player's lifetime, so the builder chooses
 * them once for the whole challenge.
 */
package jp.co.renmeto.quiz_kit.view.challenge.common

import android.content.Context
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.common.GR
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.service.common.QuestionService

/**
 * The sounds of a challenge: the effect when a question appears (if [isPlayQuestionSE]), the
 * question's own sound (if [isPlayQuestionSound]), the 〇✕ effects and the result fanfare by level.
 */
class ChallengeMusicPlayer(private val isPlayQuestionSE: Boolean, private val isPlayQuestionSound: Boolean) {

    fun onShowQuestion(context: Context, question: Question) {
        if (isPlayQuestionSE) GR.i().oggSoundPlayer.play(R.raw.qk_challenge_question)
        // Both the flag and the question's hasSound must hold, or nothing plays here.
        if (isPlayQuestionSound && question.hasSound) QuestionService.playSound(context, question)
    }

    fun onAnswer(answerKind: AnswerKind) {
        // Any kind other than MARU gets the ✕ cue, not just BATSU.
        GR.i().oggSoundPlayer.play(
            if (answerKind == AnswerKind.MARU) R.raw.qk_challenge_question_answer_maru else R.raw.qk_challenge_question_answer_batsu
        )
    }

    fun onResult(level: Int) {
        // Levels outside 0..5 are clamped: level 7 plays the level 5 sound, and level -1 plays
        // level 0.
        GR.i().oggSoundPlayer.play(RESULT_SOUNDS[level.coerceIn(0, RESULT_SOUNDS.size - 1)])
    }

    private companion object {
        /**
         * The array index equals the level. The clamp above depends on there being one entry per
         * level, six in all.
         */
        val RESULT_SOUNDS = intArrayOf(
            R.raw.qk_challenge_result_level_0, R.raw.qk_challenge_result_level_1, R.raw.qk_challenge_result_level_2,
            R.raw.qk_challenge_result_level_3, R.raw.qk_challenge_result_level_4, R.raw.qk_challenge_result_level_5,
        )
    }
}
