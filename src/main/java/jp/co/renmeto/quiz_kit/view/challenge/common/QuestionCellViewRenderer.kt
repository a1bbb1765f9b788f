/*
 * Base for a row in a list of answered questions. The abstract methods split creating a row
 * (newView, the holder factory, the row layout id and setViewToHolder) from binding a UserAnswer
 * into a row (bindView and bindUserAnswerToHolder). The shared helper maps an answer kind to its
 * result icon.
 */
package jp.co.renmeto.quiz_kit.view.challenge.common

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.service.common.ChallengeService
import jp.co.renmeto.quiz_kit.view.challenge.question_result.QuestionResultContentGenerator

abstract class QuestionCellViewRenderer (
    val bookmarkEnabled: Boolean
){

    abstract fun bindView(convertView: View, activity: Activity, challengeService: ChallengeService, questionResultContentGenerator: QuestionResultContentGenerator, userAnswer: UserAnswer)

    protected abstract fun bindUserAnswerToHolder(activity: Activity, challengeService: ChallengeService, questionResultContentGenerator: QuestionResultContentGenerator, userAnswer: UserAnswer, holder: QuestionCellViewHolder)

    abstract fun newView(activity: Activity, parent: ViewGroup): View

    protected abstract fun newQuestionCellViewHolder(): QuestionCellViewHolder

    protected abstract fun setViewToHolder(newView: ViewGroup, holder: QuestionCellViewHolder)

    protected abstract fun getQuestionRowResourceId(): Int

    companion object {

        /**
         * MARU, SANKAKU and BATSU each get their own icon. Null or any other kind falls through to
         * the time-over icon, so an unanswered question with a null answer shows time-over.
         */
        fun getAnswerResourceID(answer: AnswerKind?): Int {
            when (answer) {
                AnswerKind.MARU -> return R.drawable.qk_challenge_result_answer_maru
                AnswerKind.SANKAKU -> return R.drawable.qk_challenge_result_answer_sankaku
                AnswerKind.BATSU -> return R.drawable.qk_challenge_result_answer_batsu
                else -> return R.drawable.qk_challenge_result_answer_timeover
            }
        }
    }
}
