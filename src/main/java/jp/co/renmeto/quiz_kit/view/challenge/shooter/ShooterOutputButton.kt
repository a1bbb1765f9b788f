/*
 * A slot button that holds at most one InputButton and shows that button's title as its text, or
 * no text when it holds none. A tap plays the cancel sound and reports this slot to the owner,
 * which decides what becomes of the piece. reset also clears the selection, which
 * setInputButton(null) leaves as it is.
 */
package jp.co.renmeto.quiz_kit.view.challenge.shooter

import android.content.Context
import jp.co.renmeto.quiz_kit.model.common.GR
import jp.co.renmeto.quiz_kit.view.challenge.button.ChallengeOwner
import jp.co.renmeto.quiz_kit.view.challenge.button.InputButton
import jp.co.renmeto.quiz_kit.view.challenge.button.OutputButton

/** A slot of the answer being built; a tap on a filled slot gives its piece back. */
class ShooterOutputButton(context: Context, private val owner: ChallengeOwner) : ShooterChallengeButton(context), OutputButton {

    private var inputButton: InputButton? = null
    private var inputEnabled = true

    init {
        setOnClickListener {
            // A tap on an empty slot, or one made while input is off, does nothing: no sound plays
            // and the owner is not told.
            if (!inputEnabled || inputButton == null) return@setOnClickListener
            GR.i().oggSoundPlayer.play(getCancelSoundResourceID())
            owner.onButtonTapped(this)
        }
    }

    override fun hasInput(): Boolean = inputButton != null

    override fun reset() {
        inputButton = null
        text = ""
        isSelected = false
    }

    override fun getInputButton(): InputButton? = inputButton

    override fun setInputButton(inputButton: InputButton?) {
        this.inputButton = inputButton
        text = inputButton?.getButtonTitle() ?: ""
    }

    override fun setInputEnabled(isEnabled: Boolean) {
        inputEnabled = isEnabled
    }
}
