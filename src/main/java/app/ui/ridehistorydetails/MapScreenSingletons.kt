/*
 * Holds two composable lambdas for the ride history map screen. mapScreenComposable fills all
 * available space with a Column that uses v_2.e as its background and shows PlaceholderContent
 * inside it.
 */
package app.ui.ridehistorydetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.PlaceholderContent
import p2.v_2
import app.data.localization.AddPromoCodePreviewState

internal object MapScreenSingletons {
    val mapScreenComposable: @Composable AnimatedVisibilityScope.() -> Unit = {
        Column(modifier = Modifier.background(v_2.e).fillMaxSize()) {
            PlaceholderContent()
        }
    }

    /**
     * Renders RideHistoryContent from fixed inputs and needs no live data: the sample ride from
     * AddPromoCodePreviewState, no map, no-op handlers, no download in progress and an empty
     * invoice file name.
     */
    private val mapScreenWrapper: @Composable () -> Unit = {
        RideHistoryContent(
            ride = AddPromoCodePreviewState.sampleRide,
            googleMap = null,
            onViewInvoiceClicked = {},
            checkVehicleState = {},
            isDownloading = false,
            invoiceFileName = "",
        )
    }
}
