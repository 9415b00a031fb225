/*
 * Checks that the add-on sheet's view model reads its initial selection from the URL-encoded JSON
 * route argument and that selectedFlow follows later writes to selected.
 */
package tormevan.app.ui.screens.addoninfo

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.data.localization.AppApi
import app.data.localization.RiderAppRepositoryImpl
import app.flow.MediaFormats
import app.ui.navigation.Navigator
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The add-on sheet opens with the add-on's selection from its route arguments, and shows the rider's toggle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddonInfoViewModelTest {
    /**
     * Any AppApi call throws, so the test fails if loading texts reaches the network.
     */
    private val api = Proxy.newProxyInstance(AppApi::class.java.classLoader, arrayOf(AppApi::class.java)) { _, m, _ ->
        throw AssertionError("unexpected call ${m.name}")
    } as AppApi

    @Test
    fun theSelectionStartsFromTheArgumentsAndFollowsTheToggle() {
        val json = "{\"addon\":{\"id\":1,\"title\":\"Helmet\",\"price\":\"1.00\"},\"selected\":true,\"vehicleModelId\":1,\"enabled\":true}"
        val model = AddonInfoViewModel(SavedStateHandle(mapOf("argumentPlaceholder" to MediaFormats.urlEncode(json))),
            RiderAppRepositoryImpl(api), Navigator())
        // A collector keeps selectedFlow running. Idling the main looper runs the launched
        // coroutine and its first value.
        model.viewModelScope.launch { model.selectedFlow.collect {} }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(true, model.selectedFlow.value)
        // The write goes through a mutable snapshot, so it is applied as a snapshot change that
        // the flow picks up once the looper idles.
        Snapshot.withMutableSnapshot { model.selected = false }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, model.selectedFlow.value)
    }
}
