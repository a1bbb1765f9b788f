/*
 * Abstract LinearLayout that shows one question and leaves the painting to drawContent. Setting
 * question resets isShowAnswer, passes the question's sound path to the optional playSoundButton
 * and redraws. isShowHint and isShowAnswer redraw only when their value changes, and isShowAnswer
 * calls onSetIsShowAnswer first. The challenge hooks and styling setters are empty defaults,
 * except that onShowQuestionResult hides the sound button. descriptionImage renders the content
 * onto a background bitmap.
 */
package jp.co.renmeto.quiz_kit.view.challenge.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.challenge.common.Challenge
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.util.MediaResources

abstract class QuestionDescriptionView @JvmOverloads constructor(

    context: Context,

    attrs: AttributeSet? = null,

    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    var canHasPlaySoundButton: Boolean = false

    open val backgroundDrawableResourceIDForDrawImage: Int
        get() = 0

    var isRenderQuestionIndex = false
    var isShowHint: Boolean = false
        set(showHint) {
            if (field == showHint) return
            field = showHint
            invalidate()
        }
    open var isShowAnswer: Boolean = false
        set(showAnswer) {
            if (field == showAnswer) return
            field = showAnswer
            onSetIsShowAnswer(showAnswer)
            invalidate()
        }

    protected var playSoundButton: PlaySoundImageButton? = null

    open var question: Question?=null
        set(question) {
            field = question
            // A new question never starts with the last answer revealed. Because the setter
            // returns early when the value is already false, onSetIsShowAnswer runs only if the
            // answer was showing.
            isShowAnswer = false
            // A null question leaves the button's previous path and visibility as they were.
            question?.let { playSoundButton?.setQuestionForDescription(it) }
            invalidate()
        }

    open fun setLineSpacing(add: Float, multi: Float) {}

    open fun setQuestionWithChallenge(challenge: Challenge) {
        question = challenge.getCurrentQuestion()
    }

    open fun setTextColor(textColor: Int) {}

    open fun setTextSize(dimenResourceID: Int) {}

    protected open fun onSetIsShowAnswer(isShowAnswer: Boolean) {}

    open fun onChallengeStart(challenge: Challenge) {}

    open fun onOutQuestion() {}

    open fun onShowQuestionResult() {
        playSoundButton?.visibility = View.INVISIBLE
    }

    open fun onChallengeFinish(challenge: Challenge) {}

    abstract fun drawContent(canvas: Canvas)

    open fun descriptionImage(): Bitmap {
        // Sized from the view's current width and height, so it needs a laid-out view;
        // createBitmap throws if either is zero.
        val bitmapFinal = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmapFinal)
        val backBitmap = MediaResources.loadBitmap(context, R.drawable.qk_list_background)
        // If the background fails to load, drawContent is skipped as well and the caller gets a
        // fully transparent bitmap of the view's size.
        if (backBitmap != null) {
            val rect1 = Rect(0, 0, backBitmap.width, backBitmap.height)
            val rect2 = Rect(0, 0, bitmapFinal.width, bitmapFinal.height)
            canvas.drawBitmap(backBitmap, rect1, rect2, null)
            drawContent(canvas)
            // Only the composite is returned, so the source background is released right after it
            // is drawn.
            backBitmap.recycle()
        }
        return bitmapFinal
    }
}
