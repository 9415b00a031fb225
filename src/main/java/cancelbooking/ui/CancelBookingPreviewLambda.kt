/*
 * Renders CancelBookingScreen for any back stack entry and reads nothing from the entry itself.
 */
package cancelbooking.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object CancelBookingPreviewLambda : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(navBackStackEntry: NavBackStackEntry) {
        CancelBookingScreen()
    }
}
