/*
 * Rebuilds its buttons for every question: one output slot per code point of the answer, and the
 * same pieces shuffled into input rows of five. Both kinds of button report taps here as their
 * ChallengeOwner, and this view links them both ways. Once every slot is filled, it switches the
 * slots off and hands the joined titles to onAnswer. Tapping a filled slot unlinks its input
 * button and empties the slot.
 */
package jp.co.renmeto.quiz_kit.view.challenge.shooter

import android.content.Context
import android.widget.LinearLayout
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.view.challenge.button.ChallengeButton
import jp.co.renmeto.quiz_kit.view.challenge.button.ChallengeOwner

/**
 * The shooter's answer input: a row of empty output buttons, one for each character of the answer,
 * above the answer's characters shuffled on input buttons. Input buttons fill the outputs from the
 * left; when all are filled, [onAnswer] gets the built answer.
 */
class ShooterButtonUserIOView(context: Context) : LinearLayout(context), ShooterUserIOView, ChallengeOwner {

    /**
     * Set by the holder. While it is null, a completed answer goes nowhere.
     */
    var onAnswer: ((String) -> Unit)? = null

    override var questionIndex: Int = 0
    override var question: Question? = null

    private val outputRow = LinearLayout(context).apply { id = R.id.qk_challenge_shooter_output_buttons }
    private val inputRows = LinearLayout(context).apply { id = R.id.qk_challenge_shooter_input_buttons; orientation = VERTICAL }
    /**
     * The slots in left-to-right order. Filling and the built answer both follow this order.
     */
    private val outputButtons = ArrayList<ShooterOutputButton>()

    init {
        orientation = VERTICAL
        addView(outputRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(inputRows, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setQuestionWithChallenge(challenge: Challenge) {
        super.setQuestionWithChallenge(challenge)
        // Split by code point, not by char, so a character outside the BMP stays one piece. "ねこ"
        // gives ["ね", "こ"], two slots.
        val pieces = challenge.currentQuestion.answer.codePoints().toArray().map { String(Character.toChars(it)) }
        // Old buttons are dropped together with outputButtons, so no link from the previous
        // question can fill a new slot.
        outputRow.removeAllViews()
        inputRows.removeAllViews()
        outputButtons.clear()
        pieces.forEach {
            val output = ShooterOutputButton(context, this)
            outputButtons += output
            // Zero width with weight 1 shares the row equally among the slots.
            outputRow.addView(output, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // An answer of 7 pieces makes input rows of 5 and 2.
        pieces.shuffled().chunked(COLUMNS).forEach { row ->
            val rowView = LinearLayout(context)
            row.forEach { rowView.addView(ShooterInputButton(context, this, it), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
            // Pads a short row with weighted empty views so its buttons keep a full row's width.
            // The row of 2 gets 3 spacers.
            repeat(COLUMNS - row.size) { rowView.addView(android.view.View(context), LayoutParams(0, 0, 1f)) }
            inputRows.addView(rowView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onButtonTapped(button: ChallengeButton) {
        when (button) {
            is ShooterInputButton -> {
                // Fills the leftmost empty slot. With every slot full, the tap is ignored.
                val output = outputButtons.firstOrNull { !it.hasInput() } ?: return
                output.setInputButton(button)
                // Linked both ways: the input button is disabled while it fills a slot, and the
                // slot can hand it back later.
                button.setOutputButton(output)
                if (outputButtons.all { it.hasInput() }) {
                    // The slots are switched off with setInputEnabled(false) before the answer is
                    // sent.
                    outputButtons.forEach { it.setInputEnabled(false) }
                    // Titles are joined in slot order with no separator. The holder compares that
                    // string with the answer.
                    onAnswer?.invoke(outputButtons.joinToString("") { it.getButtonTitle() })
                }
            }
            is ShooterOutputButton -> {
                (button.getInputButton() as? ShooterInputButton)?.setOutputButton(null)
                // The input button has already been freed and re-enabled by setOutputButton(null).
                // Then the slot is cleared, and the next input tap fills the leftmost empty slot
                // again.
                button.reset()
            }
        }
    }

    private companion object {
        /**
         * Input buttons per row.
         */
        const val COLUMNS = 5
    }
}
