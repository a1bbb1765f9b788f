/*
 * Shows an HTML string inside Compose by embedding a WebView and sizing its Box to the page
 * height. RenderHtml keeps a remembered height state, and createWebView loads the HTML with
 * HeightReportingClient and HeightBridge attached. When loading finishes, the client runs a script
 * that reads the document height and calls setHeight through the JavaScript interface. setHeight
 * posts the value to the main thread, so the Box recomposes at that height.
 */
package app.html

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/**
 * html文字列をWebViewで描画するビュークラスです。
 */
class DynamicHtmlView private constructor() {
    companion object {
        private const val TAG = "WebView"
        /**
         * Base URL for the loaded HTML, so relative paths resolve against the app's drawable
         * resources.
         */
        private const val RESOURCE_DRAWABLE_URI = "file:///android_res/drawable/"
        private const val MIME_TYPE_TEXT_HTML = "text/html"
        private const val CHARSET_UTF8 = "UTF-8"
        /**
         * Reads scrollHeight and passes it to HeightBridge.setHeight; window.AndroidInterface must
         * match the name registered in createWebView.
         */
        private const val EVALUATE_JAVASCRIPT =
            "(function() {\n    let height = document.documentElement.scrollHeight;\n    window.AndroidInterface.setHeight(height);\n})();"

        /**
         * HTML文字列をWebViewで表示する
         */
        @SuppressLint("SetJavaScriptEnabled")
        @Composable
        @JvmStatic
        fun RenderHtml(html: String, modifier: Modifier = Modifier) {

            // Starts at 100 until the page reports its height, and is remembered so it survives
            // recomposition.
            val heightState = remember { mutableIntStateOf(100) }

            // Empty HTML emits no layout and creates no WebView.
            if (html.isEmpty()) {
                return
            }

            // The reported pixel count is used as dp, e.g. a scrollHeight of 640 gives a Box
            // 640.dp tall.
            Box(
                modifier = modifier.height(heightState.intValue.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // factory builds and loads the WebView once, when the view is created; update
                // reapplies matchWidth on later recompositions.
                AndroidView(
                    factory = { context -> createWebView(html, heightState, context) },
                    update = ::matchWidth
                )
            }
        }

        /**
         * WebViewを返却します。
         *
         * @param html         HTML文字列
         * @param heightState  WebViewの高さ
         * @param context      コンテキスト
         * @return WebViewコンポーネント
         */
        private fun createWebView(
            html: String,
            heightState: MutableIntState,
            context: Context
        ): WebView {
            return WebView(context).apply {
                this.setBackgroundColor(Color.TRANSPARENT)
                settings.javaScriptEnabled = true
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.domStorageEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true

                // The client and bridge are attached before loading, so the finish callback and
                // window.AndroidInterface exist for this page.
                webViewClient = HeightReportingClient()
                addJavascriptInterface(HeightBridge(heightState), "AndroidInterface")
                loadDataWithBaseURL(
                    RESOURCE_DRAWABLE_URI,
                    html,
                    MIME_TYPE_TEXT_HTML,
                    CHARSET_UTF8,
                    null
                )
            }
        }

        /**
         * WebViewの幅を親ビューに合わせる
         */
        private fun matchWidth(webView: WebView) {
            webView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        /**
         * WebViewでJSによるhtmlドキュメントの高さを取得するためのブリッジクラスです。
         */
        class HeightBridge(private val heightState: MutableIntState) {

            /**
             * WebViewの高さを設定します。
             */
            @JavascriptInterface
            fun setHeight(height: Float) {
                // JavaScript interface calls arrive off the main thread, so the state write is
                // posted to the main looper.
                Log.d(TAG, "setHeight: $height")
                Handler(Looper.getMainLooper()).post {
                    // toInt truncates, e.g. 812.6 becomes 812.
                    heightState.intValue = height.toInt()
                }
            }
        }

        /**
         * WebViewがロードされた際に高さを取得するコールバックを設定するクラスです。
         */
        class HeightReportingClient : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // The script's return value is discarded because the height comes back through
                // HeightBridge; a null view skips the script.
                view?.evaluateJavascript(EVALUATE_JAVASCRIPT, null)
            }
        }
    }
}
