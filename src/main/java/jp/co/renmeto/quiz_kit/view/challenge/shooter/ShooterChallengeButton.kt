package jp.co.renmeto.quiz_kit.view.challenge.shooter

import android.content.Context
import android.graphics.Rect
import androidx.appcompat.widget.AppCompatButton
import jp.co.renmeto.quiz_kit.view.challenge.button.ChallengeButton

/** What the shooter's input and output buttons share: a title, and a place set by the IO view. */
abstract class ShooterChallengeButton(context: Context) : AppCompatButton(context), ChallengeButton {

    init {
        isAllCaps = false
    }

    override fun getButtonTitle(): String = text.toString()

    override fun setButtonTitle(buttonTitle: String) {
        text = buttonTitle
    }

    override fun getRect(): Rect = Rect(left, top, right, bottom)

    override fun setRectAndLayout(rect: Rect) {
        layout(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun getOffset(cellIndex: Int, state: Int): Int = cellIndex * width
}
