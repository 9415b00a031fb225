package tormevan.app.ui.screens.webview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.navigation.NavigationCommand
import app.webview.AtomWebView
import components.TopBar

/** The in-app web page (its own screen is not in the tree), in its plainest form: the title over the page. */
@Composable
fun WebViewScreen(model: WebViewViewModel = hiltViewModel()) {
    Column(Modifier.fillMaxSize().background(Color.White)) {
        TopBar(model.args.title, { model.dependency.sendEvent(NavigationCommand.NavigateUp) })
        AtomWebView(model.args.link)
    }
}
