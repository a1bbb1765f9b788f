package viewutil

import android.view.View
import android.view.ViewGroup

/** Takes an overlay view off the screen. */
object ViewDismisser {
    fun dismiss(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /** The text with its line breaks as HTML line breaks; `text.ViewDismisser` is this object. */
    fun toLineBreaks(text: String): String = text.replace("\r\n", "\n").replace("\n", "<br />")
}
