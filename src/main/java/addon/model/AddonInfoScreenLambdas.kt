/*
 * Exposes the addon info screen as composable column content that ignores the back stack entry it
 * receives.
 */
package addon.model

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object AddonInfoScreenLambdas {
    val previewContent: @Composable ColumnScope.(NavBackStackEntry) -> Unit = { AddonInfoScreen() }
}
