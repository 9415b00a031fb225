/*
 * Wraps a PlaceholderCard call as a no-argument composable function object, rendering the stored
 * item and label each time it is invoked.
 */
package app.endride.nav

import androidx.compose.runtime.Composable
import tormevan.app.ui.screens.endride.PlaceholderCard
import ui.PlaceholderItem

class EndRideItemLambda(
    private val item: PlaceholderItem,
    private val label: String,
    private val changed: Int,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        PlaceholderCard(item = item, label = label)
    }
}
