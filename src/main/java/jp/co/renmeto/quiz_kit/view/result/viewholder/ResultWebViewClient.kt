package jp.co.renmeto.quiz_kit.view.result.viewholder

import android.content.Intent
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps the result page in place: a link in the page opens in the browser instead of replacing the
 * results.
 */
class ResultWebViewClient(
    private val parentView: ViewGroup,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        parentView.context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
        return true
    }
}
