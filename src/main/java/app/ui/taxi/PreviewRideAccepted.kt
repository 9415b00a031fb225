/*
 * Renders the ride sheet in the accepted state with fixed sample data, for preview. All callbacks
 * are inert.
 */
package app.ui.taxi

import androidx.compose.runtime.Composable
import app.taxi.repository.RideStatus
import tormevan.app.data.map.Coordinates
import tormevan.app.data.taxi.Driver

@Composable
fun PreviewRideAccepted() {
    val localization = AddPromoCodePreviewState.localization
    // Zero coordinates serve only as placeholder driver location data.
    val userCoords = Coordinates(0.0, 0.0)
    // Every value is a literal, so the sheet looks the same on every run. The rating and cancel
    // actions ignore their input.
    TaxiRideScreens.TaxiRideSheet(
            localization = localization,
            onRatingChanged = IgnoreIntAction,
            rideStatus = RideStatus.RideAccepted,
            arrivalEta = "5 min",
            driver = Driver(
                    "Bob",
                    "LV-1234",
                    "Tesla model 3",
                    "000000",
                    "12345678",
                    userCoords,
                    "",
                    "",
            ),
            startName = "Sample street 1",
            endName = "Sample street 99",
        onCancelRideClick = NoOpAction,
        onConfirm = UnitLambda,
    )
}
