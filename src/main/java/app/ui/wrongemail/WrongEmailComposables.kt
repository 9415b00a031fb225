package app.ui.wrongemail

import androidx.compose.runtime.Composable
import navigation.BaseViewModel

object WrongEmailComposables {
    /**
     * Shows the wrong-email alert for any BaseViewModel receiver.
     */
    val wrongEmailContent: @Composable BaseViewModel.() -> Unit = {
        WrongEmailAlert()
    }
}
