package app.webview

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

/**
 * Answers a page's file input: keeps the page's callback in [callback] and opens the picker through
 * [launcher], whose result AtomWebView hands back to the page.
 */
class FileChooserChromeClient(
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val callback: MutableState<ValueCallback<Array<Uri>>?>,
) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?,
    ): Boolean {
        // A request still waiting is answered empty, so the page never holds two.
        callback.value?.onReceiveValue(null)
        callback.value = filePathCallback
        launcher.launch(fileChooserParams?.createIntent() ?: return false)
        return true
    }
}
