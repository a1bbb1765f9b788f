/*
 * Builds a five-row, calculator-style key pad that sends each pressed key's label to the current
 * UserInputHolder. The init block creates every button with createKeyPadButton and places it with
 * addKeyPadButton. Each row gets an equal height, and the buttons in a row split its width by
 * weight. setQuestionWithChallenge must run before any key does anything: it replaces userInput
 * with a holder built from the question, shows the arrow keys only for multi-field input, and
 * fills the four extra buttons with the question's choices.
 */
package jp.co.renmeto.quiz_kit.view.challenge.math_jax_key_pad

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.view.challenge.common.UserIOView
import userinput.UserInputHolder

class MathKeyPadUserInputView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) :
  LinearLayoutCompat(context, attrs, defStyle), UserIOView {

  // The delegate is not retained: it always reads as null and setting it has no effect.
  var delegate: Delegate?
    get() = null
    set(value) {}

  /**
   * These six buttons are kept as fields because setQuestionWithChallenge later changes their
   * visibility and text; the other keys are created inline and never touched again.
   */
  val prevButton: AppCompatButton
  val nextButton: AppCompatButton
  val extButton1: AppCompatButton
  val extButton2: AppCompatButton
  val extButton3: AppCompatButton
  val extButton4: AppCompatButton

  init {
    prevButton = createKeyPadButton(context, "←")
    nextButton = createKeyPadButton(context, "→")
    // The extra buttons start empty and take their labels from question.choices. extButton1 sits
    // in the fourth row and extButton4 in the top row, so choice 0 appears lowest.
    extButton1 = createKeyPadButton(context, "")
    extButton2 = createKeyPadButton(context, "")
    extButton3 = createKeyPadButton(context, "")
    extButton4 = createKeyPadButton(context, "")

    orientation = VERTICAL
    gravity = Gravity.CENTER
    run {
      val linearLayout = LinearLayoutCompat(context)
      linearLayout.gravity = Gravity.NO_GRAVITY
      addKeyPadButton(linearLayout, prevButton, 1f)
      addKeyPadButton(linearLayout, nextButton, 1f)
      addKeyPadButton(linearLayout, createKeyPadButton(context, "C"), 1f)
      addKeyPadButton(linearLayout, extButton4, 1f)
      // A height of 0 with weight 1 gives each of the five rows an equal share of this view's
      // height.
      addView(
        linearLayout,
        LinearLayoutCompat.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          0,
          1f
        )
      )
    }

    run {
      val linearLayout = LinearLayoutCompat(context)
      linearLayout.gravity = Gravity.NO_GRAVITY
      addKeyPadButton(linearLayout, createKeyPadButton(context, "7"), 1f)
      addKeyPadButton(linearLayout, createKeyPadButton(context, "8"), 1f)
      addKeyPadButton(linearLayout, createKeyPadButton(context, "9"), 1f)
      addKeyPadButton(linearLayout, extButton3, 1f)
      addView(
        linearLayout,
        LinearLayoutCompat.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          0,
          1f
        )
      )
    }

    run {
      val linearLayout = LinearLayoutCompat(context)
      linearLayout.gravity = Gravity.NO_GRAVITY
      addKeyPadButton(linearLayout, createKeyPadButton(context, "4"), 1f)
      addKeyPadButton(linearLayout, createKeyPadButton(context, "5"), 1f)
      addKeyPadButton(linearLayout, createKeyPadButton(context, "6"), 1f)
      addKeyPadButton(linearLayout, extButton2, 1f)
      addView(
        linearLayout,
        LinearLayoutCompat.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          0,
          1f
        )
      )
    }

    run {
      val linearLayout = LinearLayoutCompat(context)
      linearLayout.gravity = Gravity.NO_GRAVITY
      addKeyPadButton(linearLayout, createKeyPadButton(context, "1"), 1f)
      addKeyPadButton(linearLayout, createKeyPadButton(context, "2"), 1f)
      addKeyPadButton(linearLayout, createKeyPadButton(context, "3"), 1f)
      addKeyPadButton(linearLayout, extButton1, 1f)
      addView(
        linearLayout,
        LinearLayoutCompat.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          0,
          1f
        )
      )
    }

    run {
      val linearLayout = LinearLayoutCompat(context)
      linearLayout.gravity = Gravity.NO_GRAVITY
      // The weights in this row total 4, matching the other rows of four weight-1 buttons, so "0"
      // takes half the row width, the width of two digit keys.
      addKeyPadButton(linearLayout, createKeyPadButton(context, "0"), 2f)
      addKeyPadButton(linearLayout, createKeyPadButton(context, "."), 1f)
      addKeyPadButton(linearLayout, createKeyPadButton(context, "決定"), 1f)
      addView(
        linearLayout,
        LinearLayoutCompat.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          0,
          1f
        )
      )
    }
  }

  fun addKeyPadButton(
    parent: LinearLayoutCompat,
    keyPadButton: AppCompatButton,
    weight: Float,
  ) {
    // A width of 0 with a weight makes the row divide its width in proportion to the weights
    // instead of each button's text.
    parent.addView(
      keyPadButton,
      LinearLayoutCompat.LayoutParams(
        0,
        ViewGroup.LayoutParams.MATCH_PARENT,
        weight
      )
    )
  }

  fun createKeyPadButton(context: Context, text: String): AppCompatButton {
    val button = AppCompatButton(context)
    button.text = text
    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
    button.setTypeface(Typeface.DEFAULT_BOLD)
    button.isAllCaps = false
    button.setBackgroundResource(
      R.drawable.qk_challenge_result_button_background
    )
    // The label is read when the button is clicked, so an extra button sends whichever choice text
    // was last set on it. Until setQuestionWithChallenge creates a holder, userInput is null and
    // the click is dropped.
    button.setOnClickListener { userInput?.onKeyInput(button.text.toString()) }
    return button
  }

  override fun onChallengeStart(challenge: Challenge?) {
    super.onChallengeStart(challenge)
  }

  override var questionIndex: Int = 0
  override var question: Question? = null

  var userInput: UserInputHolder? = null

  override fun setQuestionWithChallenge(challenge: Challenge) {
    super.setQuestionWithChallenge(challenge)

    // When question is null this returns without making a holder, so any earlier userInput stays
    // in place.
    val question = question ?: return
    val userInput = UserInputHolder(question)
    this.userInput = userInput
    // INVISIBLE rather than GONE keeps the hidden arrows' space, so the other keys do not resize
    // between questions.
    if (userInput.inputFields().size >= 2) {
      prevButton.setVisibility(View.VISIBLE)
      nextButton.setVisibility(View.VISIBLE)
    } else {
      prevButton.setVisibility(View.INVISIBLE)
      nextButton.setVisibility(View.INVISIBLE)
    }
    // Example: with choices ["x", "y"], extButton1 shows "x", extButton2 shows "y", and extButton3
    // and extButton4 become invisible. Each choice must be a CharSequence, or the cast throws.
    if (question.choices.size >= 1) {
      extButton1.setVisibility(View.VISIBLE)
      extButton1.setText(question.choices[0] as CharSequence)
    } else {
      extButton1.setVisibility(View.INVISIBLE)
    }
    if (question.choices.size >= 2) {
      extButton2.setVisibility(View.VISIBLE)
      extButton2.setText(question.choices[1] as CharSequence)
    } else {
      extButton2.setVisibility(View.INVISIBLE)
    }
    if (question.choices.size >= 3) {
      extButton3.setVisibility(View.VISIBLE)
      extButton3.setText(question.choices[2] as CharSequence)
    } else {
      extButton3.setVisibility(View.INVISIBLE)
    }
    if (question.choices.size >= 4) {
      extButton4.setVisibility(View.VISIBLE)
      extButton4.setText(question.choices[3] as CharSequence)
    } else {
      extButton4.setVisibility(View.INVISIBLE)
    }
  }

  interface Delegate {

  }
}
