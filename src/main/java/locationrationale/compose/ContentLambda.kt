/*
 * Renders the location rationale screen, ignoring the given back-stack entry.
 */
package locationrationale.compose

import androidx.compose.runtime.Composable

internal val ContentLambda: @Composable (androidx.navigation.NavBackStackEntry) -> Unit = {
    LocationRationaleScreen()
}
