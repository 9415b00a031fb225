/*
 * Wraps GalleNexContent as navigation destination content, ignoring the back-stack entry argument.
 */
package gallenex.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal object GalleNexComposables {

    val contentLambda: @Composable (NavBackStackEntry) -> Unit = {
        GalleNexContent()
    }
}
