/*
 * Holds the state of the ride-request screen as state flows: the chosen route, the classes offered
 * for it, the selected class, a scheduled date and time, and a loading flag. requestTaxiClasses
 * fetches classes for a route and, on success, stores the route, the answer and a valid selection
 * through onTaxiClassesLoaded; an error answer opens an error dialog instead. uiState combines the
 * flows into one RequestRide state, or null until both a classes answer and a route are present.
 * reset clears all of it and cancels a running fetch.
 */
package tormevan.app.ui.screens.home.taxi

import app.taxi.calendar.TaxiCalendarResult
import com.google.android.gms.maps.model.LatLng
import app.apierror.route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.Navigator
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import app.usecases.payment.RentalLocationSource
import app.taxi.repository.TaxiRepository
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.TaxiClassesResponseError
import tormevan.app.data.taxi.TaxiClassesResponseSuccess
import tormevan.app.location.RiderLocationObserver
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs

class RequestTaxiRideController(
    val navigator: Navigator,
    val launcher: NetworkRequestRunner,
    val taxiRepository: TaxiRepository,
    val paymentNavigator: RentalLocationSource,
    val riderLocationObserver: RiderLocationObserver,
    val lookingForTaxi: LookingForTaxi,
    val stringsProvider: RiderAppRepositoryImpl,
    val errorNotifier: app.usecases.payment.TaxiRideSource,
) {
    /**
     * Survives reloads only while the new answer still offers that class.
     */
    val selectedClassId = MutableStateFlow<Int?>(null)
    val taxiClassesResponse = MutableStateFlow<TaxiClassesResponseSuccess?>(null)
    val startEndPlace = MutableStateFlow<StartEndPlace?>(value = null)
    val isLoading = MutableStateFlow(false)
    /**
     * Only its date and time titles are read here, to build the schedule text.
     */
    val pendingRide = MutableStateFlow<TaxiCalendarResult?>(value = null)

    /**
     * A new fetch or reset cancels the previous one, so at most one fetch started here is live.
     */
    var taxiClassesJob: Job? = null

    /**
     * Each waypoint pair is read as latitude at index 0 and longitude at index 1; the calendar is
     * on whenever the answer has scheduled data.
     */
    val uiState = combine(
        taxiClassesResponse,
        startEndPlace,
        isLoading,
        selectedClassId,
        pendingRide
    ) { response, startEndPlace, isLoading, selectedClassId, pendingRide ->
        if (response == null) return@combine null
        // Both the answer and the route must be set before any RequestRide state is emitted.
        if (startEndPlace == null) return@combine null
        TaxiHomeState.RequestRide(
            startPlace = startEndPlace.start,
            endPlace = startEndPlace.end,
            classes = response.classes,
            selectedTaxiId = selectedClassId,
            paymentMethod = response.paymentMethod,
            selectedPaymentMethodInfo = response.selectedPaymentMethodInfo,
            requestRideLoading = isLoading,
            waypoints = response.waypoints.map { LatLng(it[0], it[1]) },
            calendar = response.scheduledData != null,
            scheduleInfo = pendingRide?.run {
                // Example: a date titled Tomorrow and a time titled 10:30 give "Tomorrow, 10:30";
                // if either is missing there is no schedule text.
                if (date != null && time != null) {
                    "${date.title}, ${time.title}"
                } else {
                    null
                }
            },
            pricingInfo = response.scheduledData?.icon
        )
    }

    /**
     * onSuccess runs only for a successful answer, after its state is stored; onFinished runs from
     * onComplete, after the loading flag drops.
     */
    fun requestTaxiClasses(
        scope: CoroutineScope,
        start: Place,
        end: Place,
        onSuccess: () -> Unit,
        onFinished: () -> Unit,
    ) {
        // Cancels an earlier fetch so its answer cannot overwrite the newer route.
        taxiClassesJob?.cancel()
        taxiClassesJob = launcher.execute(
            scope = scope,
            onStart = { isLoading.value = true },
            request = {
                taxiRepository.taxiClasses(
                    from = start.placeId,
                    to = end.placeId
                )
            },
            onSuccess = {
                when (it) {
                    is TaxiClassesResponseError -> {
                        // An error answer leaves the previous route and classes in place and only
                        // shows a dialog.
                        navigator.sendEvent(
                            route(ApiErrorDialogArgs(
                                message = it.message,
                                title = it.title,
                                emoji = "⚠️"
                            ), null)
                        )
                    }

                    is TaxiClassesResponseSuccess -> {
                        onTaxiClassesLoaded(
                            start = start,
                            end = end,
                            response = it
                        )
                        onSuccess()
                    }
                }
            },
            onComplete = {
                isLoading.value = false
                onFinished()
            }
        )
    }

    /**
     * Stores a loaded answer for the given route, keeping the selected class when it is still
     * offered.
     */
    fun onTaxiClassesLoaded(
        start: Place,
        end: Place,
        response: TaxiClassesResponseSuccess
    ) {
        startEndPlace.value = StartEndPlace(start, end)
        // fall back to the first class if the selected one is not offered
        if (
            response.classes.none {
                // Example: selected id 3 with classes 1 and 2 offered switches to 1; with no
                // selection, null matches no id, so the first class is chosen.
                it.id == selectedClassId.value
            }
        ) {
            // An empty class list leaves no class selected.
            selectedClassId.value = response.classes.firstOrNull()?.id
        }
        // Written last, so the route and a valid selection are already in place when the answer
        // lets uiState emit.
        taxiClassesResponse.value = response
    }

    /**
     * Clears every flow this controller holds, including the scheduled ride, and stops a running
     * class fetch.
     */
    fun reset() {
        selectedClassId.value = null
        taxiClassesResponse.value = null
        isLoading.value = false
        startEndPlace.value = null
        pendingRide.value = null
        taxiClassesJob?.cancel()
    }

    data class StartEndPlace(
        val start: Place,
        val end: Place
    )
}
