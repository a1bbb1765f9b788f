package app.html

import android.content.Context
import jp.co.renmeto.quiz_kit.R

/** The app's own style sheet for the HTML pages it builds (R.string.qk_html_style_sheet). */
class StyleSheet(private val context: Context) {
    /** A style element to put in a page's head. */
    fun css(): String = "<style type='text/css'>${context.getString(R.string.qk_html_style_sheet)}</style>"
}
