package app.ui.taxi

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import app.flow.MediaFormats
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideArgs

/** The navigator that the looking-for-taxi sheet opens the cancel dialog through. */
internal val LookingForTaxiViewModel.rootNavigationController get() = navigator

internal fun Navigator.navigateTo(navDirections: NavigationCommand) = sendEvent(navDirections)

/** The cancel-ride dialog of a ride, its args as JSON in the route (CancelTaxiRideViewModel reads them). */
internal fun taxiCancelRideScreenNavDirections(taxiCancelRideArgs: CancelTaxiRideArgs) = NavigationCommand.NavigateTo(
    "cancelTaxiRide/" + MediaFormats.urlEncode(Moshi.Builder().build().adapter(CancelTaxiRideArgs::class.java).toJson(taxiCancelRideArgs)),
    null,
)

internal object LoteUtils {
    /** Seconds as "m:ss", e.g. 75 as "1:15". */
    fun formatDuration(seconds: Int) = "%d:%02d".format(seconds / 60, seconds % 60)
}

/** Counts the search time on from [duration] seconds, once a second, into [remainingTime]. */
internal class FilterAdapterItem(val remainingTime: MutableState<String>, val duration: Int) :
    CountDownTimer(Long.MAX_VALUE, 1000) {
    private var ticks = 0

    override fun onTick(millisUntilFinished: Long) {
        remainingTime.value = LoteUtils.formatDuration(duration + ticks++)
    }

    override fun onFinish() = Unit
}
