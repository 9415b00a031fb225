/*
 * Handles page callbacks for the WebView. It retries pages that finish without having started and
 * sends messenger links to outside apps. onPageStarted sets a flag that onPageFinished checks to
 * decide whether to schedule a delayed reload or cancel one. The retry job, delay and WebView
 * reference are state holders shared with the composable that creates this client, so its writes
 * show up there.
 */
package app.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import com.google.accompanist.web.AccompanistWebViewClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

class AtomWebViewClient(
    private val reloadJob: MutableState<Job?>,
    private val scope: CoroutineScope,
    private val delayMillis: MutableState<Long>,
    private val webView: MutableState<WebView?>,
    private val onOverrideUrlLoading: ((WebView?, WebResourceRequest?) -> Unit)?,
    private val context: Context
) : AccompanistWebViewClient() {
    private var pageStarted = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        pageStarted = true
        Logger2.log("onPageStarted")
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)

        /* If the page finished without having started, reload it after a delay
        that grows by a second on every retry
        */
        if (!pageStarted) {
            Logger2.log("onPageFinished without starting")
            // Cancelling the previous job first keeps at most one retry pending.
            reloadJob.value?.cancel()
            reloadJob.value = scope.launch {
                delay(delayMillis.value)
                // Checked again after the wait because onPageStarted may have run in the meantime.
                // The delay then grows on each retry, for example 1000 ms, then 2000 ms, then 3000
                // ms.
                if (!pageStarted) {
                    webView.value?.reload()
                    delayMillis.value = delayMillis.value + 1000
                }
            }
        } else {
            reloadJob.value?.cancel()
            Logger2.log("onPageFinished")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // The caller's callback runs first for every request, before any scheme handling.
        onOverrideUrlLoading?.invoke(view, request)

        val uri = request?.url
        Logger2.log("shouldOverrideUrlLoading - $uri")

        /*This condition checks for Messenger URLS and opens a seperate activity */
        if (uri.toString().startsWith("tg:")
            || uri.toString().startsWith("whatsapp:")
            || uri.toString().startsWith("viber:")
        ) {
            // NEW_TASK lets the intent start from a non-Activity context. Failures, such as no app
            // handling the scheme, are only logged.
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                Logger2.log("shouldOverrideUrlLoading Exception- $e")
            }

            // Returning true stops the WebView from loading the messenger URL itself, even when
            // the launch failed.
            return true
        }

        return super.shouldOverrideUrlLoading(view, request)
    }
}
