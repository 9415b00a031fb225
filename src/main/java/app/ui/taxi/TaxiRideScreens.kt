/*
 * Builds the taxi ride bottom sheet. The screen wrapper turns ride data into callbacks that
 * navigate to ride cancellation or start a dial intent for the driver's phone. The sheet places a
 * drag handle and a card inside a bottom sheet with a 275 dp peek height. It reports a height in
 * pixels to its caller: a fixed value while collapsed, otherwise the card's last measured height.
 * The pin row composable draws one labelled line with an icon over a map pin and an optional
 * divider.
 */
package app.ui.taxi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import dunaroll.app.R
import app.localization.Localization
import ride.TaxiRideAppearance
import tormevan.app.data.taxi.Driver
import tormevan.app.data.taxi.RidePlace
import tormevan.app.ui.screens.home.taxi.TaxiRideViewModel
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideArgs
import app.ui.navigation.NavigationCommand.StartActivity
import destinations.cancelRideCommand
import app.theme.content.ColorTokens
import theme.LocalAppColors
import components.AppText
import app.bottomsheet.BottomSheet
import components.rememberSheetScaffoldState
import measure.onSizeMeasured

object TaxiRideScreens {
    /**
     * The model defaults to the view model returned by viewModel(), so callers normally pass only
     * ride data and the height callback.
     */
    @Composable
    fun TaxiRideScreen(
        localization: Localization,
        onHeightChanged: (Int) -> Unit,
        rideId: Int,
        appearance: TaxiRideAppearance,
        title: String,
        driver: Driver,
        pickup: RidePlace,
        dropoff: RidePlace,
        model: TaxiRideViewModel = viewModel()
    ) {
        // Only the place addresses reach the sheet. The ride id, the driver's phone and the model
        // stay here, captured inside the two callbacks.
        TaxiRideSheet(
            localization = localization,
            onHeightChanged = onHeightChanged,
            appearance = appearance,
            title = title,
            driver = driver,
            pickup = pickup.address,
            dropoff = dropoff.address,
            onCancel = { model.navigator.navigate(CancelTaxiRideArgs(rideId).cancelRideCommand) },
            onCall = {
                model.navigator.navigate(
                    StartActivity(
                        intent = DialPhoneIntent(
                            driver.phone
                        )
                    )
                )
            })
    }

    /**
     * Collapsed and expanded heights come from different sources, so the value reported can jump
     * when the sheet changes state.
     */
    @Composable
    fun TaxiRideSheet(
        localization: Localization,
        onHeightChanged: (Int) -> Unit,
        appearance: TaxiRideAppearance,
        title: String,
        driver: Driver,
        pickup: String,
        dropoff: String,
        onCall: () -> Unit,
        onCancel: () -> Unit
    ) {
        val scaffoldState = rememberSheetScaffoldState()
        // This value is 10 dp less than the peek height passed below, converted at the current
        // density. For example, at density 3.0, 265 dp becomes 795 px. It is the height reported
        // while collapsed.
        val initialPx = with(LocalDensity.current) {
            (275f - 10f).dp.roundToPx()   // 265.dp → px
        }

        // Holds 0 until the card is first measured, so a report made while expanded before any
        // measurement sends 0.
        var measuredHeightPx by remember { mutableStateOf(0) }
        // The main content is empty, so the sheet is the only thing this composable draws.
        BottomSheet(
            sheetContent = {
                Box(
                    modifier = Modifier
                        .size(34.dp, 4.dp)
                        .align(Alignment.CenterHorizontally)
                        .background(
                            color = Color.DarkGray.copy(alpha = 0.2f),
                            shape = RoundedCornerShape(50)
                        )
                )
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 800.dp)
                        .padding(top = 6.dp)
                        .onSizeMeasured { size ->
                            measuredHeightPx = size.height
                        },
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                    backgroundColor = Color.White
                ) {
                    // These arguments are positional, so their order must match the parameter
                    // order of TaxiRideSheetContent.
                    TaxiRideSheetContent(pickup, appearance, dropoff, onCancel, title, localization, driver, onCall)
                }
            },
            state = scaffoldState,
            peekHeight = 275.dp,
            content = {}
        )
        // Report the peek height while collapsed, otherwise the measured height of the card
        LaunchedEffect(scaffoldState.sheetState.currentValue == BottomSheetValue.Collapsed) {
            // The effect key is the collapsed boolean, so the effect reruns only when the sheet
            // enters or leaves the collapsed state. Later changes to measuredHeightPx while the
            // sheet stays expanded are not reported.
            onHeightChanged(
                if (scaffoldState.sheetState.currentValue == BottomSheetValue.Collapsed) initialPx else measuredHeightPx
            )
        }
    }

    /**
     * Draws an icon row, with the label placed 12 dp after the icon, and an optional divider
     * beneath it.
     */
    @Composable
    fun LocationPinRow(
        iconRes: Int,
        label: String,
        showHint: Boolean = true
    ) {
        // The Column stacks the divider under the row rather than beside it.
        Column {
            Row(
                modifier = Modifier
                    .padding(start = 24.dp, top = 13.dp, end = 24.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Box draws its children in order, so the white iconRes icon is painted on top of
                // the accent map pin of the same 28 dp size.
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        painter = painterResource(R.drawable.map_pin),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = LocalAppColors.current.accent
                    )
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = Color.White
                    )
                }
                AppText(
                    label,
                    modifier = Modifier.padding(start = 12.dp),
                    color = ColorTokens.text,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp
                )
            }

            // When showHint is true, which is the default, a divider with the same 24 dp side
            // insets is added under the row.
            if (showHint) {
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 10.dp, end = 24.dp),
                    color = ColorTokens.divider
                )
            }
        }
    }
}
