/*
 * Renders one answered question as a list row in two steps. newView inflates the row, caches its
 * views in a QuestionCellViewHolder and stores that holder as the view's tag. bindView reads the
 * holder back from the tag and fills the 〇✕ image and the generator's texts. Subclasses can change
 * the layout, holder or binding through the open overrides.
 */
package jp.co.renmeto.quiz_kit.view.challenge.common

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.service.common.ChallengeService
import jp.co.renmeto.quiz_kit.view.challenge.question_result.QuestionResultContentGenerator

/** A result row from [rowResID]: the 〇✕ mark, the question and its answer. */
open class DefaultQuestionCellViewRenderer(
    private val inflater: LayoutInflater,
    private val rowResID: Int,
) : QuestionCellViewRenderer(false) {

    override fun newView(activity: Activity, parent: ViewGroup): View {
        // The layout id comes from getQuestionRowResourceId, so a subclass overriding that hook
        // changes what is inflated. The cast requires the layout's root to be a ViewGroup.
        val view = inflater.inflate(getQuestionRowResourceId(), parent, false) as ViewGroup
        val holder = newQuestionCellViewHolder()
        setViewToHolder(view, holder)
        // bindView casts this tag back. A convertView that did not come from newView fails there
        // with an exception.
        view.tag = holder
        return view
    }

    override fun bindView(
        convertView: View,
        activity: Activity,
        challengeService: ChallengeService,
        questionResultContentGenerator: QuestionResultContentGenerator,
        userAnswer: UserAnswer,
    ) {
        bindUserAnswerToHolder(activity, challengeService, questionResultContentGenerator, userAnswer, convertView.tag as QuestionCellViewHolder)
    }

    override fun bindUserAnswerToHolder(
        activity: Activity,
        challengeService: ChallengeService,
        questionResultContentGenerator: QuestionResultContentGenerator,
        userAnswer: UserAnswer,
        holder: QuestionCellViewHolder,
    ) {
        // Each view is optional: an id absent from the layout leaves its field null, and the ?.
        // skips it. The image comes from getAnswerResourceID for the answer's kind.
        holder.answerImageView?.setImageResource(getAnswerResourceID(userAnswer.answerKind))
        holder.descriptionTextView?.text = questionResultContentGenerator.description(activity, userAnswer)
        // The answer column shows the generator's answer text, which for the default generator is
        // the question's correct answer, not what the user typed.
        holder.answerTextView?.text = questionResultContentGenerator.answerText(activity, userAnswer)
    }

    override fun newQuestionCellViewHolder(): QuestionCellViewHolder = QuestionCellViewHolder()

    override fun setViewToHolder(newView: ViewGroup, holder: QuestionCellViewHolder) {
        holder.answerImageView = newView.findViewById(R.id.qk_question_row_answer_image)
        holder.descriptionTextView = newView.findViewById(R.id.qk_question_row_description)
        holder.answerTextView = newView.findViewById(R.id.qk_question_row_answer)
    }

    /**
     * Returns the layout given to the constructor, so builders choose the row layout without
     * subclassing.
     */
    override fun getQuestionRowResourceId(): Int = rowResID
}
