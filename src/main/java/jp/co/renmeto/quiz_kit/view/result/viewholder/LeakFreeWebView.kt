/*
 * Wraps WebView so that every detach from a window first hands the view to WebViewCleaner.cleanUp,
 * and only afterwards runs WebView's own onDetachedFromWindow.
 */
package jp.co.renmeto.quiz_kit.view.result.viewholder

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

import webview.WebViewCleaner

class LeakFreeWebView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : WebView(context, attrs, defStyleAttr) {
    // ウィンドウから外れる際に WebView の後始末を行う
    override fun onDetachedFromWindow() {
        WebViewCleaner.cleanUp(this)
        super.onDetachedFromWindow()
    }
}
