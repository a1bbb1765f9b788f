/*
 * Decides whether a question has a result sound and plays it. The question's own sound is
 * preferred over its answer sound. Paths are resolved through MediaResources and played by GR.i().
 */
package jp.co.renmeto.quiz_kit.service.common

import android.content.Context
import jp.co.renmeto.quiz_kit.model.common.GR
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.util.MediaResources

object QuestionService {
    fun hasQuestionResultSound(question: Question) :Boolean
        = ( question.hasSound || question.hasAnswerSound )

    /**
     * If hasSound is true, the question's own sound plays even when an answer sound also exists.
     */
    fun playQuestionResultSound(context: Context, question: Question) {
        if (question.hasSound) {
            playSound(context, question)
        } else {
            val soundPath = question.answerSoundPath
            GR.i().play(context,
                MediaResources.resolveSoundPath(context, soundPath)
            )
        }
    }

    fun playSound(context: Context, question: Question) {
        val soundPath = question.soundPath
        GR.i().play(context, MediaResources.resolveSoundPath(context, soundPath))
    }

}
