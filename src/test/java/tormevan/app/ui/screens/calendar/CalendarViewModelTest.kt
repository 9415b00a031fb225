/*
 * Builds CalendarViewModel with real Retrofit and Moshi repositories aimed at the StandInServer
 * rule. The asked start and end dates are passed as URL-encoded JSON under argumentPlaceholder, as
 * a route would carry them. The test polls the main looper until maxDay is set, which marks that
 * the model has applied its settings. It then checks that the start and end times were rounded to
 * time-slot indices, the start day, and the last bookable day.
 */
package tormevan.app.ui.screens.calendar

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.data.localization.RiderSettingsRepository
import app.flow.MediaFormats
import app.preferences.RiderAppPreferencesRepository
import app.rent.RentApi
import app.rent.RentRepository
import app.ui.navigation.Navigator
import account.LogoutHandler
import app.usecases.LogoutUseCase
import app.usecases.NetworkRequestRunner
import app.usecases.RequestWithCallback
import com.squareup.moshi.Moshi
import java.io.File
import java.time.ZonedDateTime
import json.converter.JsonConverterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import testsupport.StandInServer

/** The rental calendar opens on the asked dates, times in the settings' steps, bookable for the settings' days. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CalendarViewModelTest {
    @get:Rule
    val backend = StandInServer()

    @Test
    fun askedTimesRoundDownToTheSettingsStepAndTheLastDayFollowsCalendarDays() {
        // A single Retrofit instance, with JsonConverterFactory over a plain Moshi, serves both
        // AppApi and RentApi.
        val retrofit = Retrofit.Builder().addConverterFactory(JsonConverterFactory(Moshi.Builder().build()))
            .baseUrl(backend.url).build()
        val appApi = retrofit.create(AppApi::class.java)
        val preferences = RiderAppPreferencesRepository().apply {
            dataStore = PreferenceDataStoreFactory.create { File(backend.root, "rider.preferences_pb") }
        }
        // This LogoutHandler does nothing, so a logout started by a failing request has no effect
        // in the test.
        val logout = LogoutUseCase(object : LogoutHandler { override suspend fun logout() {} }, Navigator())
        // Asks for 10:50 on the 5th through 12:00 on the 6th; the start and end indices below come
        // from these times.
        val args = MediaFormats.urlEncode("{\"startDate\":\"2030-01-05T10:50:00\",\"endDate\":\"2030-01-06T12:00:00\"}")
        val model = CalendarViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to args)),
            RiderAppRepositoryImpl(appApi), RiderSettingsRepository(appApi), preferences,
            RentRepository(retrofit.create(RentApi::class.java), logout, Dispatchers.IO, Moshi.Builder().build()),
            NetworkRequestRunner(RequestWithCallback(logout, Navigator())))
        // Keeps a subscriber on the state flow so that its value keeps following the model.
        model.viewModelScope.launch { model.state.state.collect {} }

        var state = model.state.state.value
        // Up to 100 rounds of idling the main looper, each followed by a 50 ms sleep, until maxDay
        // is no longer null.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            state = model.state.state.value
            if (state.maxDay != null) break
            Thread.sleep(50)
        }
        // The stand-in's step is 30: 10:50 (650 minutes) gives index 21 (10:30); 12:00 gives 24.
        assertEquals(21, state.startTimeIndex)
        assertEquals(24, state.endTimeIndex)
        // The first part of startDay is the day of the month as text, so 2030-01-05 gives "5".
        assertEquals("5", state.startDay!!.first)
        // The last bookable day is expected to be today plus 30 days. Only the day of the month
        // and the month number are compared, not the year.
        val last = ZonedDateTime.now().plusDays(30)
        assertEquals(last.dayOfMonth.toString() to last.monthValue, state.maxDay!!.first to state.maxDay!!.second.monthNumber)
    }
}
