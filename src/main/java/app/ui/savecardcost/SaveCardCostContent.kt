/*
 * Holds the composable that renders the save-card cost dialog for a back-stack entry.
 */
package app.ui.savecardcost

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object SaveCardCostContent {

    val content: @Composable (NavBackStackEntry) -> Unit = SaveCardCostContentLambda
}
