/*
 * Lays out a vertical, centred stack: a large text view above a square play-sound button. The text
 * is refreshed whenever the question property is set, and drawContent draws the text view alone.
 */
package jp.co.renmeto.quiz_kit.view.challenge.common

import android.content.Context
import android.graphics.Canvas
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.question.Question

/** The question as text, centred, with the speaker button when the question has a sound. */
class TextQuestionDescriptionView(context: Context) : QuestionDescriptionView(context) {

    private val textView = TextView(context).apply {
        id = R.id.qk_challenge_question_description_text
        gravity = Gravity.CENTER
        // The size is in dip, so it scales with screen density but ignores the user's font-scale
        // setting.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28f)
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        playSoundButton = PlaySoundImageButton.createDefault(context).also {
            // The size is 48 dp in pixels. On a density-3.0 screen that is 48 × 3 = 144 px square,
            // and toInt truncates any fraction.
            val size = (48 * resources.displayMetrics.density).toInt()
            addView(it, LayoutParams(size, size))
        }
    }

    override var question: Question?
        get() = super.question
        set(value) {
            super.question = value
            // A null question clears the text, because value?.description is then null.
            textView.text = value?.description
        }

    override fun drawContent(canvas: Canvas) {
        // Only the text view is drawn, so the sound button is absent from what drawContent
        // renders.
        textView.draw(canvas)
    }
}
