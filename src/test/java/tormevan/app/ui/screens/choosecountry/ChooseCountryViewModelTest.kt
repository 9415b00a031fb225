package tormevan.app.ui.screens.choosecountry

import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.ui.navigation.Navigator
import country.ListItem
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** The country picker of the registration (job 3): the list narrows to the dial codes and names the query matches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChooseCountryViewModelTest {
    @Test
    fun aDialCodeOrANameNarrowsTheCountries() {
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(AppApi::class.java)
        val model = ChooseCountryViewModel(RiderAppRepositoryImpl(api), Navigator())
        model.viewModelScope.launch { model.countries.collect {} }

        fun listFor(query: String): List<ListItem> {
            model.queryState.value = query
            shadowOf(Looper.getMainLooper()).idle()
            return model.countries.value
        }
        assertEquals(ListItem.values().size, listFor("").size)
        assertEquals(listOf(ListItem.LV), listFor("+371"))
        assertEquals(listOf(ListItem.LV), listFor("latv"))
    }
}
