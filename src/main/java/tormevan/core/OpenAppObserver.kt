/*
 * Watches a lifecycle owner and checks for a mandatory app update each time the owner reaches
 * STARTED. It first waits for a stored non-empty lastLocalizationUpdate, then calls openApp, and
 * sends a navigation event for the mandatory-update dialog when the result says so. Only onCreate
 * does any work; the other callbacks are empty.
 */
package tormevan.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.localization.OpenAppRepository
import app.preferences2.AppPreferences
import app.preferences2.PreferencesRepository
import app.ui.navigation.Navigator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mandatoryupdate.nav.routeFor
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs

class OpenAppObserver(
    private val stateHolder: PreferencesRepository<AppPreferences>,
    private val updateChecker: OpenAppRepository,
    private val navigator: Navigator
) : DefaultLifecycleObserver  {

    override fun onCreate(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            // The block starts each time the owner enters STARTED and is cancelled when it drops
            // below, so the check runs again on every return to the foreground.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // first suspends until some emitted preferences have a non-empty
                // lastLocalizationUpdate, so openApp is never called before that value has been
                // stored.
                stateHolder.preferences.first {
                    it.lastLocalizationUpdate.isNotEmpty()
                }
                val res = try {
                    updateChecker.openApp()
                } catch (e: Exception) {
                    // Only this pass ends; the next time the owner reaches STARTED, the whole
                    // sequence runs again, including the preference wait.
                    return@repeatOnLifecycle
                }
                try {
                    // A non-mandatory result sends no event.
                    if (res.isMandatory) {
                        navigator.sendEvent(
                            routeFor(
                                args = MandatoryUpdateDialogArgs(res.info)
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Failures while opening the update dialog are ignored.
                }
            }
        }
    }
    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
