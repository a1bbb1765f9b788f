package jp.co.renmeto.quiz_kit.view.menu.challengelist.activity

import android.content.Context
import android.view.View

/**
 * A transparent cover over the challenge list. While a dialog opened from the list is up it takes
 * the taps, so that the list behind cannot open a second screen or dialog; it steps aside when
 * the list's window has the focus again, that is when the dialog has gone.
 */
class ChallengeListOverlayView(context: Context) : View(context) {
    init {
        isClickable = true
        visibility = GONE
    }

    fun onDialogShown() {
        visibility = VISIBLE
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) visibility = GONE
    }
}
