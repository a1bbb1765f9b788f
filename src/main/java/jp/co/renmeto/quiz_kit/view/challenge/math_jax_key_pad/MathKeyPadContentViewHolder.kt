/*
 * Places the key pad in the layout's container. For each shown question, it points the pad at the
 * activity's current challenge and rewires the pad's input callbacks. Every change echoes the
 * typed fields into the input text, and submit judges the answer once per question.
 */
package jp.co.renmeto.quiz_kit.view.challenge.math_jax_key_pad

import android.view.ViewGroup
import android.widget.TextView
import questionview.ChallengeContentViewHolder
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.question.AnswerKind
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.question.UserAnswer
import jp.co.renmeto.quiz_kit.view.challenge.common.TextQuestionDescriptionView
import jp.co.renmeto.quiz_kit.view.question.activity.QuestionActivity

/** A question answered on the math key pad: the typed fields show under the question. */
class MathKeyPadContentViewHolder(challengeActivity: QuestionActivity) :
    ChallengeContentViewHolder(challengeActivity, 0, TextQuestionDescriptionView(challengeActivity), 0, R.layout.qk_challenge_key_pad_question_content) {

    private val keyPad = MathKeyPadUserInputView(challengeActivity)
    /**
     * The !! makes construction fail at once if the layout lacks this id. The same holds for the
     * pad container below.
     */
    private val inputText: TextView = itemView.findViewById(R.id.qk_challenge_key_pad_input)!!

    init {
        addContentViewAboveIndex()
        itemView.findViewById<ViewGroup>(R.id.qk_challenge_key_pad_container)!!.addView(keyPad)
    }

    override fun showQuestion(question: Question) {
        super.showQuestion(question)
        keyPad.setQuestionWithChallenge(challengeActivity.challenge())
        // If the pad has no input object, the question shows without any answer wiring.
        val userInput = keyPad.userInput ?: return
        // Cleared for each question so the previous question's fields do not linger.
        inputText.text = ""
        // Fields are joined by " , ", so fields 3 and 5 show as "3 , 5".
        userInput.onChanged = { inputText.text = it.inputFields().joinToString(" , ") }
        userInput.onSubmit = { answer ->
            if (!isAnswerSubmitted()) {
                setAnswerSubmitted(true)
                // Judged by exact string equality with question.answer, so "5" and "5.0" differ
                // and give BATSU.
                router().onUserAnswer(UserAnswer(question, if (answer == question.answer) AnswerKind.MARU else AnswerKind.BATSU, answer))
            }
        }
    }
}
