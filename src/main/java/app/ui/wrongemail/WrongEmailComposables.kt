package app.ui.wrongemail

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object WrongEmailComposables {
    /**
     * Shows the wrong-email alert for any back-stack entry receiver.
     */
    val wrongEmailContent: @Composable NavBackStackEntry.() -> Unit = {
        WrongEmailAlert()
    }
}
