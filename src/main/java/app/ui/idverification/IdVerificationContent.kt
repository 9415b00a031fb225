/*
 * Holds the composable that renders the ID verification dialog for a back-stack entry.
 */
package app.ui.idverification

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object IdVerificationContent {

    val content: @Composable (NavBackStackEntry) -> Unit = IdVerificationContentLambda
}
