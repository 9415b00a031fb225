/*
 * Shows a web page in Compose with a top progress bar, file picking and automatic retries. The
 * composable creates remembered state holders and passes them on. The WebView reference, retry job
 * and retry delay go to AtomWebViewClient, which schedules reloads. The result launcher and
 * callback holder go to FileChooserChromeClient. Picker results return through the launcher to the
 * WebView's pending callback, and the retry job also controls an overlay.
 */
package app.webview

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.web.LoadingState
import com.google.accompanist.web.WebView as AccompanistWebView
import com.google.accompanist.web.rememberWebViewState
import kotlinx.coroutines.Job
import androidx.compose.foundation.layout.systemBarsPadding as contentInsets
import androidx.compose.foundation.layout.imePadding as contentPadding
import app.theme.content.LocalAppColorPalette
import app.bottomsheet.WheelDividers

/**
 * AtomWebView - WebView included in the app
 */
@Composable
fun AtomWebView(
    url: String,
    onOverrideUrlLoading: ((WebView?, WebResourceRequest?) -> Unit)? = null
) {
    // Holds the WebView's pending file-chooser callback from the chooser request until the
    // activity result arrives; null means no request is waiting.
    val fileChooserCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // On success the platform parser turns the returned intent into URIs for the WebView.
            fileChooserCallback.value?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data)
            )
        } else {
            // Any other result code answers with null, which the WebView treats as a cancelled
            // choice.
            fileChooserCallback.value?.onReceiveValue(null)
        }

        // Cleared after every answer, so a later result cannot reach a callback that has already
        // been answered.
        fileChooserCallback.value = null
    }

    val state = rememberWebViewState(url)
    val scope = rememberCoroutineScope()
    val webView = remember { mutableStateOf<WebView?>(null) }
    val reloadJob = remember { mutableStateOf<Job?>(null) }
    // The retry delay starts at one second and resets whenever url changes, because remember is
    // keyed on it. The client adds a second on each retry.
    val delayMillis = remember(url) { mutableStateOf(1000L) }
    // Created once and given the same state holders, so the retry job and delay it writes are the
    // ones this composable reads.
    val webViewClient = remember {
        AtomWebViewClient(
            reloadJob = reloadJob,
            scope = scope,
            delayMillis = delayMillis,
            webView = webView,
            onOverrideUrlLoading = onOverrideUrlLoading,
            context = context
        )
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .contentInsets()
            .contentPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        AccompanistWebView(
            state = state,
            modifier = Modifier
                .fillMaxSize()
                .alpha(0.999f),
            onCreated = { view ->
                view.settings.apply {
                    javaScriptEnabled = true
                    setSupportZoom(true)
                    loadWithOverviewMode = true
                    domStorageEnabled = true
                    allowFileAccess = true
                    allowContentAccess = true
                }
                view.webChromeClient = FileChooserChromeClient(launcher, fileChooserCallback)

                webView.value = view
            },
            onDispose = WebViewDestroyer.DESTROY_ACTION,
            client = webViewClient
        )

        // Initializing shows an empty bar (0f), Loading shows its own progress, and any other
        // state shows no bar.
        when (val loading = state.loadingState) {
            LoadingState.Initializing, is LoadingState.Loading -> {
                val progress = if (loading is LoadingState.Loading) {
                    loading.progress
                } else {
                    0f
                }
                LinearProgressIndicator(
                    progress = progress,
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColorPalette.current.primary
                )
            }

            else -> Unit
        }

        // The overlay appears only while a retry launched by the client has not yet finished or
        // been cancelled.
        if (reloadJob.value?.isActive == true) {
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                WheelDividers()
            }
        }
    }

    LaunchedEffect(Unit) { }
}
