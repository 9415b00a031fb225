/*
 * Checks that a state made through SavedStateStoreFactory is written into its SavedStateHandle.
 * After the handle is saved and rebuilt, the state must come back under the same property
 * reference instead of the initializer's value.
 */
package app.state

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SavedStateStoreTest {
    /**
     * Only the reference ::smsCode is used, as the key; this field is never assigned.
     */
    private var smsCode = ""

    @Test
    fun aSavedValueIsRestoredUnderThePropertyNameInsteadOfTheInitializer() {
        val handle = SavedStateHandle()
        val first = SavedStateStoreFactory.create(handle) { mutableStateOf("init") }.getOrCreateState(::smsCode)
        assertEquals("init", first.get(null))
        first.update(::smsCode, "1234")

        // Round-trips the handle through the Bundle that its saved state provider produces, then
        // rebuilds it with createHandle.
        val restoredHandle = SavedStateHandle.createHandle(handle.savedStateProvider().saveState(), null)
        val restored = SavedStateStoreFactory.create(restoredHandle) { mutableStateOf("init") }.getOrCreateState(::smsCode)
        assertEquals("1234", restored.get(null))
    }
}
