/*
 * Shows the question description as an HTML page in a WebView that fills this view. Each time the
 * question is set, the description goes through the shared HTML template and the page reloads.
 * drawContent draws the WebView.
 */
package jp.co.renmeto.quiz_kit.view.challenge.html_mc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.webkit.WebView
import jp.co.renmeto.quiz_kit.model.question.Question
import jp.co.renmeto.quiz_kit.model.usecase.HTMLUseCaseImpl
import jp.co.renmeto.quiz_kit.view.challenge.common.QuestionDescriptionView

/** The question as an HTML page (a long passage with its question). */
class HTMLQuestionDescriptionView(context: Context) : QuestionDescriptionView(context) {

    /**
     * A transparent background lets the container's own background show through the page.
     */
    private val webView = WebView(context).apply { setBackgroundColor(Color.TRANSPARENT) }

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override var question: Question?
        get() = super.question
        set(value) {
            super.question = value
            // The base URL makes relative image paths in the description resolve to the app's
            // drawable resources. A null question loads the template around an empty string.
            webView.loadDataWithBaseURL(
                "file:///android_res/drawable/", HTMLUseCaseImpl.shared.template(value?.description ?: ""), "text/html", "UTF-8", null
            )
        }

    override fun drawContent(canvas: Canvas) {
        webView.draw(canvas)
    }
}
