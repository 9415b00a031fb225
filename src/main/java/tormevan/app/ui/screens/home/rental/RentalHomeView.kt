package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The rental flow's home, drawn by the map frame in its RENTAL mode: the search sheet (places, dates,
 * the available cars) until a car is chosen, then the card of the chosen car, the booking or the ride.
 * topPadding is the height in pixels that the frame keeps free below it (its flow list).
 */
@Composable
fun RentalHomeView(topPadding: Int, viewModel: RentalHomeViewModel = viewModel()) {
    val homeUiState by viewModel.homeUiState.collectAsStateWithLifecycle()
    val localization by viewModel.userStateSource.localization().collectAsStateWithLifecycle()
    Box(Modifier.fillMaxSize()) {
        Box(Modifier.align(Alignment.BottomCenter)) {
            when (val state = homeUiState) {
                is RentalUiState.Main -> RentalSheet2(
                    localization = localization,
                    state = state,
                    onDateClick = viewModel::onDateClick,
                    onAvailableCarsClick = viewModel::onShowAvailableCarsClick,
                    onLocationClick = viewModel::onLocationClick,
                    topPadding = topPadding,
                    onHeightChange = {},
                )
                is RentalUiState.VehicleCard -> RentalVehicleCard(
                    localization = localization,
                    topContentInset = topPadding,
                    onHeightChanged = {},
                    screenState = state.status,
                    imageUrl = state.vehicleImageUrl ?: "",
                    vehicleName = state.vehicleName,
                    vehicleSubtitle = state.vehicleDescription,
                    pickupLocation = state.startZone,
                    returnLocation = state.endZone,
                    pickupDateTime = state.startDate,
                    returnDateTime = state.endDate,
                    rentRate = state.price ?: "",
                    onPrimaryClick = viewModel::onBookClick,
                    rentalPricingTotal = state.pricing,
                    // Nothing in the tree names a pricing sheet of the rental's.
                    onPricingInfoClick = {},
                    addons = state.addons,
                    onToggleAddon = viewModel::onAddonClick,
                    rideSwipeDirection = state.vehicleCardButtonLoading,
                    swipeState = state.vehicleNr,
                    onSwipedBack = viewModel::onDirectionsClick,
                    onSwipedForward = viewModel::onCancelBookingClick,
                    onStartClick = viewModel::onStartRentalClick,
                    showRideLockButton = state.allowLock,
                    isRideUnlocked = !state.locked,
                    onEndClick = viewModel::onEndRentalClick,
                    onRideLockToggle = viewModel::onLockToggleClick,
                )
                RentalUiState.EmptyState -> {}
            }
        }
    }
}
