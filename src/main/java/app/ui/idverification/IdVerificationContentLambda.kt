package app.ui.idverification

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Dialog destination content that shows [IdVerificationInProgressScreen].
 */
val IdVerificationContentLambda: @Composable (NavBackStackEntry) -> Unit = {
    IdVerificationInProgressScreen.Content()
}
