/*
 * Backs the selection dialog. It rebuilds SelectionArgs from the navigation arguments when it is
 * created, and it pops the back stack when the dialog is dismissed.
 */
package tormevan.app.ui.screens.selection

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ui.navigation.NavigationCommand
import app.ui.navigation.Navigator
import app.data.localization.RiderAppRepositoryImpl
import app.flow.urlDecode
import util.JsonParsing

@HiltViewModel
class SelectionViewModel @Inject constructor(
    handle: SavedStateHandle,
    val useCase: RiderAppRepositoryImpl,
    val navigator: Navigator,
) : ViewModel() {

    /**
     * Runs once, at construction. If the argumentPlaceholder entry is missing, it throws and the
     * view model cannot be built. The stored string is URL-encoded JSON, so it is decoded before
     * parsing.
     */
    val args = run {
        val encoded =
            handle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set")
        val json = encoded.urlDecode()
        JsonParsing
            .parse(Moshi.Builder(), SelectionArgs::class.java, json)
    }

    /** Closing the dialog without a choice leaves it with no result. */
    fun onDismissRequest() {
        navigator.navigate(NavigationCommand.PopBackStack)
    }
}
