/*
 * Waits, while the card fragment's view is at least started, for a cancel-reservation navigation
 * result from the "homeRoute" result store. It then plays a green-tinted Lottie animation and
 * launches the cancel request in the view lifecycle scope. On success it clears the reservation in
 * the sharing view model, restores the clock icon and dark card, and republishes the selected
 * vehicle with zero reservation seconds. Success and failure both end by hiding the animation and
 * showing the icon again.
 */
package sharing.map.coroutines

import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.SimpleLottieValueCallback
import dunaroll.app.R
import app.navigation2.NavigationResultType
import requests.launchRequest
import tormevan.app.features.sharing.map.SharingVehicleCardFragment
import tormevan.core.extensions.observeResult

class CancelReservationCollector(
    private val fragment: SharingVehicleCardFragment,
) {
    suspend fun collect() {
        // The block is cancelled when the view drops below STARTED and runs again on the next
        // start, so awaitResult is entered again after each restart.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val result = fragment.viewModel.resultStore.awaitResult("homeRoute")

            result.observeResult<Any?>(
                NavigationResultType.CancelReservationNavigationResult,
                this
            ) {
                val viewModel = fragment.viewModel
                val scope = fragment.viewLifecycleOwner.lifecycleScope
                // The animation is shown before the request is launched, so it plays while the
                // cancellation is in flight.
                showReservingState()
                viewModel.cancelReservationRequest.launchRequest(
                    scope = scope,
                    request = { viewModel.cancelReservation() },
                    onSuccess = {
                        resetVehicle()
                        showLoadingState()
                    },
                    onError = { showLoadingState() }
                )
            }
        }
    }

    private fun showReservingState() {
        fragment.binding.apply {
            iconImage.visibility = View.GONE
            successAnimation.apply {
                playAnimation()
                visibility = View.VISIBLE
                // The "**" key path matches every layer, so the whole animation is drawn with the
                // green filter.
                addValueCallback(
                    KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    SimpleLottieValueCallback<ColorFilter> {
                        PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP)
                    }
                )
            }
        }
    }

    private suspend fun resetVehicle() {
        fragment.sharingViewModel.resetReservation()
        fragment.binding.apply {
            iconImage.visibility = View.VISIBLE
            iconImage.setImageResource(R.drawable.ic_clock)
            val color = Color.parseColor("#353535")
            cardOne.setCardBackgroundColor(color)
            successAnimation.visibility = View.GONE
        }
        // With no selected vehicle nothing is replaced. Otherwise only the reservation countdown
        // is zeroed on a copy and all other fields are kept.
        val currentVehicle = fragment.sharingViewModel.selectedVehicleFlow.value
        currentVehicle?.let {
            val newVehicle = it.copy(
                leftReservationSeconds = 0
            )
            fragment.sharingViewModel.replaceVehicle(newVehicle)
        }
    }

    private fun showLoadingState() {
        fragment.binding.apply {
            iconImage.visibility = View.VISIBLE
            successAnimation.visibility = View.GONE
        }
    }

}
