/*
 * A button that is shown only while it holds a non-blank sound path; a click hands that path,
 * resolved through MediaResources, to play on GR.i(). Each setQuestionFor... method picks a
 * different path from the question and goes through setSoundPath, so the stored path and the
 * visibility always change together.
 */
package jp.co.renmeto.quiz_kit.view.challenge.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import jp.co.renmeto.quiz_kit.model.common.GR
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.util.MediaResources

class PlaySoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatButton(context, attrs, defStyle) {

    private var soundPath: String = ""

    /**
     * When true, the first click that gets past the blank-path check hides the button with GONE.
     * It stays hidden until a later setQuestionFor... call with a non-blank path makes it VISIBLE
     * again.
     */
    var isPlaySoundOneTime = false

    private fun disablePlaySoundButtonIfPlaySoundOneTime() {
        if (!isPlaySoundOneTime) {
            return
        }
        visibility = View.GONE
    }

    init {
        setOnClickListener(OnClickListener {
            // soundPath starts empty while the view is visible by default, so a click before any
            // setQuestionFor... call ends here.
            if (soundPath.isNullOrBlank()) return@OnClickListener
            GR.i().play(context, MediaResources.resolveSoundPath(context, soundPath))
            disablePlaySoundButtonIfPlaySoundOneTime()
        })
    }

    fun setQuestionForDescription(question: Question?) {
        setSoundPath(question?.soundPath ?: "")
    }

    fun setQuestionForExtraDescription(question: Question?) {
        setSoundPath(question?.extraSoundPath ?: "")
    }

    fun setQuestionForQuestionResult(question: Question?) {
        // Uses soundPath when hasSound is true and answerSoundPath otherwise; a null question or a
        // null path falls back to an empty string, which hides the button.
        setSoundPath((if (question != null && question.hasSound) question.soundPath else question?.answerSoundPath) ?: "")
    }

    private fun setSoundPath(soundPath: String) {
        this.soundPath = soundPath
        visibility = if (soundPath.isNotBlank()) View.VISIBLE else View.GONE
    }
}
