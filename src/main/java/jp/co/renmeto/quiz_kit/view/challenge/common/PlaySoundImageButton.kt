/*
 * An image button with a speaker icon that stores a sound path. When tapped with a non-blank path,
 * it passes that path, resolved through MediaResources, to play on GR.i() and then notifies the
 * optional playQuestionHandler. Setting soundPath, directly or through the setQuestionFor...
 * helpers, also toggles visibility.
 */
package jp.co.renmeto.quiz_kit.view.challenge.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import jp.co.renmeto.quiz_kit.R
import jp.co.renmeto.quiz_kit.model.common.GR
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.util.MediaResources

class PlaySoundImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageButton(context, attrs, defStyle) {

    /**
     * Optional callback, run after the play call on each tap that has a non-blank path; taps with
     * a blank path skip it.
     */
    var playQuestionHandler: PlayQuestionHandler?=null
    var soundPath: String = ""
        set(value) {
            field = value
            if (field.isNotBlank()) {
                setVisibility(View.VISIBLE)
            } else {
                setVisibility(View.INVISIBLE)
            }
        }

    init {
        setOnClickListener(OnClickListener {
            if (soundPath.isNullOrBlank()) return@OnClickListener
            GR.i().play(context, MediaResources.resolveSoundPath(context, soundPath))
            playQuestionHandler?.onPlayQuestionTapped()
        })
        // Styling is applied in code, so an instance from createDefault, which has no XML
        // attributes, still shows the icon stretched to its bounds with no padding or background.
        setImageResource(R.drawable.qk_icon_speaker)
        setPadding(0, 0, 0, 0)
        setBackgroundColor(Color.TRANSPARENT)
        setScaleType(ImageView.ScaleType.FIT_XY)
    }

    fun setQuestionForDescription(question: Question?) {
        soundPath = question?.soundPath ?: ""
    }

    fun setQuestionForQuestionResult(question: Question?) {
        // Same rule as in PlaySoundButton: soundPath if hasSound is true, otherwise
        // answerSoundPath, with null giving an empty path that hides the button.
        soundPath = (if (question != null && question.hasSound) question.soundPath else question?.answerSoundPath) ?: ""
    }

    interface PlayQuestionHandler {
        fun onPlayQuestionTapped()
    }

    companion object {

        fun createDefault(context: Context): PlaySoundImageButton {
            return PlaySoundImageButton(context)
        }
    }
}
