/*
 * Holds the state of the rental calendar dialog and turns user input into state changes. The
 * dialog arguments are decoded from the saved state when the model is built, and the Container
 * owns the ViewState flow. InitCoroutine fills in today, the last bookable day, the chosen days
 * and the time indices from those arguments and the rider settings. Each click or time change goes
 * to a small function object that reads the current state and passes a reducer to updateState.
 * Confirming hands the chosen range to the request runner.
 */
package tormevan.app.ui.screens.calendar

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import app.calendar.coroutines.CalendarMonth
import app.flow.MediaFormats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import helpers.JsonParsing
import java.time.DayOfWeek
import java.time.ZonedDateTime
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import app.ui.base.Container
import app.preferences.RiderAppPreferencesRepository
import app.rent.RentRepository
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.usecases.NetworkRequestRunner
import app.ui.navigation.Navigator
import kotlinx.coroutines.flow.StateFlow

class CalendarViewModel(
    savedStateHandle: SavedStateHandle,
    val rentalUseCase: RiderAppRepositoryImpl,
    val settingsRepository: RiderSettingsRepository,
    val timeRepository: RiderAppPreferencesRepository,
    val repository: RentRepository,
    val requestRunner: NetworkRequestRunner,
) : BaseViewModel<CalendarViewModel.ViewState>() {

    /**
     * Built eagerly, so a missing argumentPlaceholder entry makes building the model throw; the
     * string is URL-decoded before it is parsed.
     */
    val dialogArgs: CalendarDialogArgs =
        (savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"))
            .let { MediaFormats.urlDecode(it) }
            .let { JsonParsing.parse(Moshi.Builder(), CalendarDialogArgs::class.java, it) }

    /**
     * Days are stored as a day-of-month string paired with its month. startTimeIndex and
     * endTimeIndex count steps of rentCalendarTimeFrameMinutes from midnight, so index 34 with the
     * default 15 means 08:30.
     */
    data class ViewState(
        val showAvailableCarsButton: Container.ButtonState = Container.ButtonState(),
        val months: List<CalendarMonth> = listOf(),
        val startDay: Pair<String, CalendarMonth>? = null,
        val endDay: Pair<String, CalendarMonth>? = null,
        val currentDay: Pair<String, CalendarMonth>? = null,
        val maxDay: Pair<String, CalendarMonth>? = null,
        val rentCalendarTimeFrameMinutes: Int = 15,
        val startTimeIndex: Int = 0,
        val endTimeIndex: Int = 0,
        val isConfirmButtonLoading: Boolean = false,
        val dialog: Any? = null,
    ) : Container.ContainerState {
        override fun toString(): String =
            "RentVehicleViewState(showAvailableCarsButton=" + showAvailableCarsButton + ", months=" + months +
                ", startDay=" + startDay + ", endDay=" + endDay + ", currentDay=" + currentDay +
                ", maxDay=" + maxDay + ", rentCalendarTimeFrameMinutes=" + rentCalendarTimeFrameMinutes +
                ", startTimeIndex=" + startTimeIndex + ", endTimeIndex=" + endTimeIndex +
                ", isConfirmButtonLoading=" + isConfirmButtonLoading + ", dialog=" + dialog + ")"
    }

    /**
     * When state collection starts, CalendarLoadCollector runs in the given context; when error
     * collection starts, InitCoroutine runs there and loads the dates from dialogArgs.
     */
    private val container: Container<ViewState> =
        Container(
            initialState = ViewState(),
            scope = viewModelScope,
            onStateCollect = { context ->
                CoroutineScope(context).launch(block = CalendarLoadCollector(this@CalendarViewModel, null) as suspend CoroutineScope.() -> Unit)
            },
            onErrorCollect = { context ->
                CoroutineScope(context).launch { InitCoroutine(this@CalendarViewModel) }
            }
        )

    override val state: Container<ViewState> get() = container

    /** The state as the screen and the click steps read it. */
    val uiState: StateFlow<ViewState> get() = container.state

    /**
     * Returns the same flow as uiState; the click refs read the current value through this method.
     */
    fun state(): StateFlow<ViewState> = container.state

    /** The navigator, under the name the dismiss step calls. */
    fun navigation(): Navigator = dispatcher

    /** Reduces the state, under the name the confirm and error steps call (as updateState). */
    fun sendEvent(name: Long?, reducer: (ViewState) -> ViewState) = updateState(name, reducer)

    /**
     * Each handler builds a new ref around this model and calls it at once, so the refs keep no
     * state between calls.
     */
    fun onDismissRequest() = DismissRequestRef(this)()

    fun onDayClick(day: String, month: CalendarMonth) = DayClickRef(this)(day, month)

    fun onConfirmButtonClick() = ConfirmButtonClickRef(this)()

    fun onPickupTimeChange(index: Int) = PickupTimeRef(this)(index)

    fun onReturnTimeChange(index: Int) = ReturnTimeRef(this)(index)

    companion object {
        // Only the year and month number of the CalendarMonth carry data: name is empty, numDays
        // is 0 and startDayOfWeek is fixed to Monday. Code that compares these pairs should look
        // at year, monthNumber and the day string, as DayComparator does. A time on the 5th yields
        // the string "5".
        fun toCalendarDay(
            model: CalendarViewModel,
            time: ZonedDateTime
        ): Pair<String, CalendarMonth> {
            return Pair(
                time.dayOfMonth.toString(), CalendarMonth(
                    name = "",
                    year = time.year,
                    numDays = 0,
                    monthNumber = time.monthValue,
                    startDayOfWeek = DayOfWeek.MONDAY
                )
            )
        }
    }

    /**
     * Orders two days by year, then month number, then day of month, and gives a negative result
     * when a is earlier.
     */
    object DayComparator {
        fun compareDays(
            a: Pair<String, CalendarMonth>,
            b: Pair<String, CalendarMonth>
        ): Int {
            val yearComparison =
                a.second.year.compareTo(b.second.year)

            return if (yearComparison != 0) {
                yearComparison
            } else {
                val monthComparison = a.second.monthNumber
                    .compareTo(b.second.monthNumber)

                if (monthComparison != 0) {
                    monthComparison
                } else {
                    // Days are compared as numbers, so "9" comes before "12" even though it sorts
                    // after it as text; a day string that is not numeric throws
                    // NumberFormatException.
                    a.first.toInt().compareTo(b.first.toInt())
                }
            }
        }

        /** compareDays under the name the screen calls. */
        fun compare(a: Pair<String, CalendarMonth>, b: Pair<String, CalendarMonth>): Int = compareDays(a, b)
    }

}
