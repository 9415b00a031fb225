/*
 * Holds one shared composable lambda that renders SelectionContent for a back-stack entry.
 */
package ty

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object ComposableSingletons {
    val `lambda-1`: @Composable (NavBackStackEntry) -> Unit = { SelectionContent() }
}
