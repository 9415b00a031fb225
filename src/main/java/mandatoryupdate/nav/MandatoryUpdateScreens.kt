/*
 * Content for the mandatory-update destination; ignores the entry and shows MandatoryUpdateScreen.
 */
package mandatoryupdate.nav

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object MandatoryUpdateScreens {

    val mandatoryUpdateContent: @Composable (NavBackStackEntry) -> Unit = {
        MandatoryUpdateScreen()
    }
}
