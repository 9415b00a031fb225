/*
 * Preview composable that renders the scheduled rides content using preview localization, a fixed
 * list of two sample rides and a cancel handler.
 */
package tallarex

import androidx.compose.runtime.Composable
import app.data.localization.AddPromoCodePreviewState
import tormevan.app.data.taxi.ScheduledRide

internal object ScheduledRidesPreview : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // IndexNoOpLambda receives the cancel callback's index, so tapping cancel in this preview
        // changes nothing and the list stays the same.
        TaxiScheduledRidesContent(
            localization = AddPromoCodePreviewState.PREVIEW,
            rides = listOf(
                ScheduledRide(1, "Street 1", "Street 2", "01.02.23 12:00"),
                ScheduledRide(1, "Street 1", "Street 2", "01.02.23 12:00")
            ),
            onCancelRide = IndexNoOpLambda
        )
    }
}
