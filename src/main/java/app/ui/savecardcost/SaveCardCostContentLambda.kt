package app.ui.savecardcost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Dialog destination content that shows [SaveCardCostScreen].
 */
val SaveCardCostContentLambda: @Composable (NavBackStackEntry) -> Unit = {
    SaveCardCostScreen.Content()
}
