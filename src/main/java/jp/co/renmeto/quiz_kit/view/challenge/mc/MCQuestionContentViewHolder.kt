/*
 * Drives one multiple-choice question. showQuestion shuffles the choices onto four buttons and
 * hides the unused ones. answer maps a button index back to the shuffled choice, locks the buttons
 * and sends a judged UserAnswer to the router. The handwriting note calls the same answer method,
 * so both paths share one submission guard.
 */
package jp.co.renmeto.quiz_kit.view.challenge.mc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import questionview.ChallengeContentViewHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.common.GR
import jp.co.renmeto.quiz_kit.model.infrastructure.gateway.ResourceGatewayImpl
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionDescriptionView
import jp.co.renmeto.quiz_kit.view.challenge.common.TextQuestionDescriptionView
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity

/**
 * A multiple-choice question: the question above up to four choice buttons, in shuffled order. A
 * tap judges the choice against the question's answer; the handwriting note (when the feature is
 * on) answers through the same buttons.
 */
open class MCQuestionContentViewHolder @JvmOverloads constructor(
    challengeActivity: QuestionActivity,
    contentView: QuestionDescriptionView = TextQuestionDescriptionView(challengeActivity),
    layoutResID: Int = R.layout.qk_challenge_question_content,
) : ChallengeContentViewHolder(challengeActivity, 0, contentView, 0, layoutResID) {

    /**
     * Looked up once. The !! makes construction fail unless every layout given here holds all four
     * button ids.
     */
    private val choiceButtons: List<Button> = CHOICE_BUTTON_IDS.map { itemView.findViewById<Button>(it)!! }

    /**
     * The current question's choices in shuffled order. answer indexes into this list, so it must
     * match the order the buttons show.
     */
    private var choices: List<String> = emptyList()

    init {
        addContentViewAboveIndex()
        // Each listener captures a button position, not a choice, so the listeners stay valid
        // across questions.
        choiceButtons.forEachIndexed { index, button -> button.setOnClickListener { answer(index) } }
        itemView.findViewById<View>(R.id.qk_challenge_mc_question_tegaki_button)?.let { noteButton ->
            if (ResourceGatewayImpl.shared.tegakiFeatureEnabled) {
                noteButton.visibility = View.VISIBLE
                noteButton.setOnClickListener { showTegakiNote() }
            }
        }
    }

    override fun showQuestion(question: Question) {
        super.showQuestion(question)
        // Shuffled afresh on each showing, so the same question can come back in a different
        // order.
        choices = question.choices.shuffled()
        choiceButtons.forEachIndexed { index, button ->
            button.visibility = if (index < choices.size) View.VISIBLE else View.GONE
            // getOrNull gives hidden buttons null text instead of throwing.
            button.text = choices.getOrNull(index)
            // Re-enabled because answer disabled every button on the previous question.
            button.isEnabled = true
        }
    }

    /** Judges the choice shown at [choiceIndex]; later taps on the same question are ignored. */
    fun answer(choiceIndex: Int) {
        // With no question shown yet, a tap does nothing.
        val question = currentQuestion ?: return
        // The submitted flag, not only the disabled buttons, stops a second answer. The note calls
        // answer without going through the buttons.
        if (isAnswerSubmitted()) return
        setAnswerSubmitted(true)
        choiceButtons.forEach { it.isEnabled = false }
        GR.i().oggSoundPlayer.play(R.raw.qk_challenge_button_input)
        // The index is in shuffled order: index 0 is whatever choice the shuffle put first.
        val choice = choices[choiceIndex]
        // Judged by exact string equality with question.answer. The chosen text is kept as the
        // user's input.
        router().onUserAnswer(UserAnswer(question, if (choice == question.answer) AnswerKind.MARU else AnswerKind.BATSU, choice))
    }

    private fun showTegakiNote() {
        // A new note is inflated on each press and added over the item view's contents.
        val note = MCQuestionTegakiNoteView.inflate(LayoutInflater.from(challengeActivity))
        note.onChoiceSelectedListener = MCQuestionTegakiNoteView.OnChoiceSelectedListener { answer(it) }
        itemView.addView(note, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Set to the number of choices the buttons show for this question.
        note.maxChoiceNum = choices.size
        note.requestFocus()
    }

    private companion object {
        /**
         * The position in this array is the index that the button's listener passes to answer.
         */
        val CHOICE_BUTTON_IDS = intArrayOf(
            R.id.qk_challenge_mc_question_user_input_choice0_button,
            R.id.qk_challenge_mc_question_user_input_choice1_button,
            R.id.qk_challenge_mc_question_user_input_choice2_button,
            R.id.qk_challenge_mc_question_user_input_choice3_button,
        )
    }
}
