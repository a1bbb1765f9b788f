package webview

import android.webkit.WebView

/** Releases what a WebView holds once it is no longer shown. */
object WebViewCleaner {
    fun cleanUp(webView: WebView) {
        webView.stopLoading()
        webView.loadUrl("about:blank")
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
    }
}
