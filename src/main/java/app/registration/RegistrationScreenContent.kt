/*
 * Composable entry for the registration screen. It looks up the registrationGraph back stack entry
 * and renders RegistrationRoute with a RegistrationViewModel that is obtained with that entry as
 * the view model store owner.
 */
package app.registration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.slide.ScreenScope
import app.viewmodel.ViewModelScopes
import app.state.ViewModelUtils
import tormevan.app.ui.screens.registration.RegistrationViewModel
import tormevan.app.ui.screens.registration.RegistrationRoute

class RegistrationScreenContent(navigator: NavHostController) {
    /**
     * Held as a NavController; only getBackStackEntry is called on it here.
     */
    private val navigator: NavController = navigator

    @Composable
    operator fun invoke(
        scope: ScreenScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The lookup is keyed on backStackEntry, so it reruns only when the entry changes and not
        // on every recomposition. getBackStackEntry throws if registrationGraph is not on the back
        // stack.
        val parentEntry = remember(backStackEntry) {
            navigator.getBackStackEntry("registrationGraph")
        }
        RegistrationRoute(
            ViewModelUtils.viewModelWithFactory(
                RegistrationViewModel::class.java,
                parentEntry,
                ViewModelScopes.viewModelStoreOwner(parentEntry), currentComposer
            ) as RegistrationViewModel
        )
    }
}
