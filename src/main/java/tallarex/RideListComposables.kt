/*
 * Holds the rides list layout and the scheduled rides preview as function-typed composable values;
 * the preview value is private to this object.
 */
package tallarex

import androidx.compose.runtime.Composable
import app.slide.ScreenScope

object RideListComposables {
    val ridesListLambda: @Composable (ScreenScope) -> Unit =
        RideCardLayout

    private val previewLambda: @Composable () -> Unit =
        ScheduledRidesPreview
}
