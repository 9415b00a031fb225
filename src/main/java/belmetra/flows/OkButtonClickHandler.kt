package belmetra.flows

import androidx.cardview.widget.CardView
import tormevan.app.features.belmetra.BelmeTraFragment

/**
 * Click on the OK button: checks the location settings, handing over the
 * location permission request as the action to run.
 */
internal object OkButtonClickHandler {
    suspend fun run(fragment: BelmeTraFragment, cardView: CardView) {
        // Takes the card view's context instead of the fragment's, so no attachment check happens.
        val context = cardView.context
        fragment.checkLocationSettings(context, {
            fragment.requestLocationPermission()
        })
    }
}
