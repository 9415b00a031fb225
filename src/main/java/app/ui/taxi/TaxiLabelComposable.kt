/*
 * Composable that draws a ride stop label by delegating to RideStopLabel.
 */
package app.ui.taxi

import androidx.compose.runtime.Composable

@Composable
fun TaxiLabelComposable(circleLabelRes: Int, textLabel: String) {
    RideStopLabel(circleLabelRes, textLabel)
}
