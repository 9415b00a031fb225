package app.registration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.slide.ScreenScope
import app.viewmodel.ViewModelScopes
import app.state.ViewModelUtils
import tormevan.app.ui.screens.registration.RegistrationViewModel
import tormevan.app.ui.screens.registration.RegistrationRoute

class RegistrationScreenContent(navigator: d6.j0_2) {
    /**
     * Held as d6.l_2; only g() is called on it here.
     */
    private val navigator: d6.l_2 = navigator

    @Composable
    operator fun invoke(
        scope: ScreenScope,
        backStackEntry: d6.i_2
    ) {
        // Keyed on backStackEntry so "registrationGraph" is looked up again only when that entry
        // changes.
        val parentEntry = remember(backStackEntry) {
            navigator.g("registrationGraph")
        }
        // Both the factory owner and the store owner come from parentEntry, not backStackEntry.
        RegistrationRoute(
            ViewModelUtils.viewModelWithFactory(
                RegistrationViewModel::class.java,
                parentEntry,
                ViewModelScopes.viewModelStoreOwner(parentEntry)
            )
        )
    }
}
