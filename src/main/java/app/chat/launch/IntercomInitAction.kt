/*
 * Initializes the Intercom SDK for the application, then reads the first stored preferences value
 * in the given scope and applies its app language code through IntercomSupport.
 */
package app.chat.launch

import android.app.Application
import app.preferences.RiderAppPreferencesRepository
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class IntercomInitAction(
    private val application: Application,
    private val scope: CoroutineScope,
    private val userStore: RiderAppPreferencesRepository,
) : () -> Unit {

    override fun invoke() {
        Intercom.initialize(
            application,
            "",
            ""
        )
        // The language update runs asynchronously, so it may finish after invoke has returned.
        scope.launch {
            IntercomSupport.execute(
                IntercomLanguageAction(userStore.preferences.first().appLanguageCode)
            )
        }
    }


}
