/*
 * Backs the car list screen. When it is built, it decodes its CarListArgs from the saved
 * navigation argument, and it asks the RentRepository held as tracker for a car's model details by
 * list position. The selected position and a nullable content state are exposed as flows.
 */
package tormevan.app.ui.screens.carlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.ui.navigation.Navigator
import app.rent.RentRepository
import routing.decodeArgument
import app.usecases.NetworkRequestRunner

class CarListViewModel(
    savedStateHandle: SavedStateHandle,
    @JvmField val navigator: Navigator,
    val repository: NetworkRequestRunner,
    private val tracker: RentRepository,
) : ViewModel() {

    var loadJob: Job? = null

    /**
     * Decoded once, at construction. A missing argument throws, and the !! throws if the JSON
     * reads as null, so the view model cannot be built without valid arguments.
     */
    val args: CarListArgs = Moshi.Builder().build()
        .adapter(CarListArgs::class.java)
        .fromJson(
            decodeArgument(
                savedStateHandle.get<String>("argumentPlaceholder")
                    ?: throw Throwable("argumentPlaceholder not set")
            )
        )!!

    /** The position of the car whose details are loading; null while none is. */
    @JvmField val selectedCar = MutableStateFlow<Int?>(null)
    /**
     * Returns the same flow object as selectedCar.
     */
    val mutableSelectedCar: MutableStateFlow<Int?> get() = selectedCar

    val carsTracker = CarsTracker()

    /** The cars of the list by position: a tapped position's model details, from the repository. */
    inner class CarsTracker {
        // carPosition indexes args.availableCarsResponse.cars, and a position outside that list
        // throws before any request. Only the car's id replaces the position; the other values
        // pass through to modelDetails unchanged.
        suspend fun customerClickModelFromList(
            startZoneId: Int,
            endZoneId: Int,
            startDate: String,
            endDate: String,
            carPosition: Int,
            selectedAddons: List<Int>,
        ) = tracker.modelDetails(startZoneId, endZoneId, startDate, endDate, args.availableCarsResponse.cars[carPosition].id, selectedAddons)
    }

    /**
     * Starts as null and is exposed read-only through state.
     */
    private val _state = MutableStateFlow<CarListContentState?>(null)
    val state = _state.asStateFlow()
}
