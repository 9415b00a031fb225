package app.webview

import android.webkit.WebView

/**
 * Helper class to destroy the WebView when Dispose is called
 */
internal class WebViewDestroyer : (WebView) -> Unit {
    override fun invoke(webView: WebView) = webView.destroy()

    companion object {
        // Holds no state, so one shared instance can serve as the dispose action for every
        // WebView.
        val DESTROY_ACTION = WebViewDestroyer()
    }
}
