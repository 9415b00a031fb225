/*
 * Draws the sheet shown during a ride from values its caller passes in, and reports the sheet's
 * pixel height so the caller can lay out around it. The status, the driver's details and both
 * places are plain text. The two buttons hand navigation commands to the view model's navigator:
 * one starts an activity built from the driver's phone, and the other opens the cancel-ride
 * dialog.
 */
package app.ui.taxi

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.localization.Localization
import app.taxi.repository.RideStatus
import app.ui.navigation.NavigationCommand.StartActivity
import components.AppButton
import components.AppText
import localization.rememberTranslation
import tormevan.app.data.taxi.Driver
import tormevan.app.data.taxi.RidePlace
import tormevan.app.ui.screens.home.taxi.TaxiRideViewModel
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideArgs

/**
 * The sheet of a ride under way: its status text, the driver and car, both ends, and the buttons
 * that call the driver and cancel the ride. Reports its height in pixels.
 */
@Composable
fun ActiveRideView(
    localization: Localization,
    onHeightChanged: (Int) -> Unit,
    rideId: Int,
    status: RideStatus,
    statusText: String,
    driver: Driver,
    pickup: RidePlace,
    dropoff: RidePlace,
    model: TaxiRideViewModel = viewModel(),
) {
    // Reports the whole sheet's height in pixels, and reports it again on every size change, such
    // as when a longer status text wraps onto a new line.
    Surface(
        modifier = Modifier.fillMaxWidth().onSizeChanged { onHeightChanged(it.height) },
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = Color.White,
        elevation = 14.dp,
    ) {
        // Keeps the content above the system navigation bar, then adds 24dp of padding inside
        // that.
        Column(Modifier.navigationBarsPadding().padding(24.dp)) {
            AppText(text = statusText, fontWeight = FontWeight.Bold)
            // The driver's name, car model and plate are joined on one line, separated by middle
            // dots.
            AppText(text = "${driver.name} · ${driver.carModel} · ${driver.carNumber}")
            // ifBlank falls back to the place's name when the address is empty or only whitespace;
            // the drop-off line does the same.
            AppText(text = pickup.address.ifBlank { pickup.name })
            AppText(text = dropoff.address.ifBlank { dropoff.name })
            // Both buttons take weight 1f, so they split the row's width equally, and the first
            // button's end padding leaves an 8dp gap between them.
            Row(Modifier.padding(top = 16.dp)) {
                // Asks the navigator to start an activity whose intent is built from the driver's
                // phone number.
                AppButton(
                    onClick = { model.navigator.navigate(StartActivity(intent = DialPhoneIntent(driver.phone))) },
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    text = rememberTranslation(localization, "taxi.ride.call").value,
                )
                // Opens the cancel-ride dialog with rideId as its only argument, which
                // taxiCancelRideScreenNavDirections serializes to JSON and URL-encodes into the
                // route.
                AppButton(
                    onClick = { model.navigator.navigate(taxiCancelRideScreenNavDirections(CancelTaxiRideArgs(rideId))) },
                    modifier = Modifier.weight(1f),
                    text = rememberTranslation(localization, "taxi.ride.cancel").value,
                    secondary = true,
                )
            }
        }
    }
}
