package webroute

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import tormevan.app.ui.screens.webview.WebViewArgs
import webview.webViewCommand

/** The in-app web view's route, as the registration form's terms and policy links open it. */
object WebViewDestination {
    fun create(args: WebViewArgs, navOptions: NavOptions?) = webViewCommand(args, navOptions)
}

/** The web view opens once on top of the form. */
val WebViewNavOptions: NavOptionsBuilder.() -> Unit = { launchSingleTop = true }
