/*
 * While the fragment's view is at least started, listens for reservation navigation results on the
 * "homeRoute" saved state. For each result it plays a success animation and requests a reservation
 * for that vehicle with the user's last known position. A non-null reservation is stored on the
 * sharing view model, reported to the card view model and switches the card to a cancel state. A
 * null result or an error restores the plain icon.
 */
package sharing.map.coroutines

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import animation.AnimationValueCallback
import app.reservation.model.ReservationResult
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import dunaroll.app.R
import maps.toLatLng
import app.navigation2.NavigationResultType
import network.execute
import tormevan.app.features.sharing.map.SharingVehicleCardFragment
import tormevan.core.extensions.observeNavigationResult

/**
 * Coroutine that observes the result of vehicle reservation.
 */
suspend fun SharingVehicleCardFragment.ObserveReserveVehicleOnOk() {
    // repeatOnLifecycle cancels this block when the view drops below STARTED and runs it again on
    // return, so the observer is registered anew each time.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        vehicleCardViewModel.navigationResults.savedStateHandle("homeRoute").observeNavigationResult<ReservationResult>(
            type = NavigationResultType.ReservationNavigationResult,
            coroutineScope = this
        ) { reservedVehicle ->
            val finalVehicleId = reservedVehicle.vehicleId
            // These are captured once, so the later callbacks use these references instead of
            // reading the fragment properties again.
            val finalVehicleCardViewModel = vehicleCardViewModel
            val finalSharingViewModel = sharingViewModel
            val finalLifecycleScope = viewLifecycleOwner.lifecycleScope

            binding.iconImage.visibility = View.GONE
            binding.successAnimation.playAnimation()
            binding.successAnimation.visibility = View.VISIBLE
            // The "**" key path applies the color callback to every layer of the animation.
            binding.successAnimation.addValueCallback(KeyPath("**"), LottieProperty.COLOR, AnimationValueCallback(25))

            // Shows the cancel icon on a gray card; it runs only after a successful, non-null
            // reservation.
            val cancelReservation = {
                val binding = binding
                binding.iconImage.visibility = View.VISIBLE
                binding.iconImage.setImageResource(R.drawable.ic_cancel_reservation)
                binding.cardOne.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.grayLight8))
                binding.successAnimation.visibility = View.GONE
            }

            val showIconImage = {
                val binding = binding
                binding.iconImage.visibility = View.VISIBLE
                binding.successAnimation.visibility = View.GONE
            }

            // With no last location, user is null and is passed to reserveVehicle as is.
            val location = finalVehicleCardViewModel.locationProvider.lastLocation.value
            val user = location?.toLatLng()
            // execute receives the view's lifecycleScope, not the STARTED-bound scope of this
            // block.
            finalVehicleCardViewModel.reservationState.execute(
                coroutineScope = finalLifecycleScope,
                mapping = {
                    finalVehicleCardViewModel.reserveVehicle(finalVehicleId, user)
                },
                onSuccessResult = { reservation ->
                    if (reservation == null) {
                        // A null reservation is handled like an error: the icon returns and no
                        // state is stored.
                        showIconImage()
                    } else {
                        finalSharingViewModel.reservation = reservation
                        finalVehicleCardViewModel.onVehicleReserved(finalVehicleId)
                        cancelReservation()
                    }
                },
                onError = {
                    showIconImage()
                }
            )
        }
    }
}
