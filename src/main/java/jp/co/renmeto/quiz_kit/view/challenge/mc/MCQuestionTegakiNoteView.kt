/*
 * Shows a handwriting note panel with undo, clear and close controls, plus up to four choice
 * buttons that report a chosen index. inflate builds the panel from a layout whose root must be
 * this class. onFinishInflate then finds the TegakiView and wires up the controls. Picking a
 * choice, closing, or releasing the back key dismisses the panel through ViewDismisser.
 */
package jp.co.renmeto.quiz_kit.view.challenge.mc

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.common.GR
import jp.co.renmeto.quiz_kit.view.common.component.TegakiView
import viewutil.ViewDismisser

class MCQuestionTegakiNoteView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

  fun interface OnChoiceSelectedListener {
    fun onChoiceSelected(choice: Int)
  }

  var onChoiceSelectedListener: OnChoiceSelectedListener? = null

  var tegakiView: TegakiView? = null

  /**
   * The back key dismisses the panel only on release, and the event still goes on to the default
   * dispatch.
   */
  override fun dispatchKeyEvent(event: KeyEvent): Boolean {
    if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
      ViewDismisser.dismiss(this)
    }
    return super.dispatchKeyEvent(event)
  }

  var mChoiceViewButtonIDs = intArrayOf(
    R.id.qk_challenge_mc_question_user_input_choice0_button,
    R.id.qk_challenge_mc_question_user_input_choice1_button,
    R.id.qk_challenge_mc_question_user_input_choice2_button,
    R.id.qk_challenge_mc_question_user_input_choice3_button,
  )

  /**
   * The setter clamps the value to 2..4 and needs the child buttons to exist, so it must run after
   * inflation. The initial value of 4 does not run the setter, so the choice buttons have no click
   * listeners until this is assigned. Example: assigning 3 wires buttons 0 to 2 and hides button
   * 3.
   */
  var maxChoiceNum = 4
    set(value) {
      field = if (value < 2) {
        2
      } else if (value > 4) {
        4
      } else {
        value
      }

      // Buttons beyond the choice count are hidden; the others report their index.
      for (choiceIndex in 0 until 4) {
        if (choiceIndex < field) {
          findViewById<View>(mChoiceViewButtonIDs[choiceIndex]).setOnClickListener {
            // The panel is dismissed before the listener receives the index.
            ViewDismisser.dismiss(
              this@MCQuestionTegakiNoteView
            )
            onChoiceSelectedListener?.onChoiceSelected(choiceIndex)
          }
        } else {
          findViewById<View>(mChoiceViewButtonIDs[choiceIndex]).setVisibility(View.INVISIBLE)
        }
      }
    }

  fun clearTegaki() {
    tegakiView?.clear()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    tegakiView = findViewById(R.id.qk_challenge_question_tegaki_note_tegaki)
    tegakiView?.setTextColor(Color.WHITE)

    findViewById<View>(R.id.qk_challenge_question_undo_button).setOnClickListener {
      GR.i().oggSoundPlayer.play(R.raw.qk_challenge_undo)
      tegakiView?.undo()
    }
    findViewById<View>(R.id.qk_challenge_question_clear_button).setOnClickListener {
      GR.i().oggSoundPlayer.play(R.raw.qk_challenge_tegaki_user_clear)
      tegakiView?.clear()
    }
    findViewById<View>(R.id.qk_challenge_question_tegaki_note_close_button).setOnClickListener {
      ViewDismisser.dismiss(
        this@MCQuestionTegakiNoteView
      )
    }
  }

  companion object {
    fun inflate(inflater: LayoutInflater): MCQuestionTegakiNoteView {
      // Inflating with a null root applies no parent layout params, and the cast throws if the
      // layout's root view is some other type.
      val rootView = inflater.inflate(R.layout.qk_challenge_mc_question_tegkaki_note, null)
      return rootView as MCQuestionTegakiNoteView
    }
  }
}
