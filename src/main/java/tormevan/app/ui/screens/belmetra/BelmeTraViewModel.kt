/*
 * Decodes the screen's arguments from saved state and exposes the rider's preferences as a
 * StateFlow that also starts location observation. The stored string is URL-decoded, then parsed
 * as JSON into BelmeTraArgs.
 */
package tormevan.app.ui.screens.belmetra

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.MediaFormats
import com.squareup.moshi.Moshi
import util.JsonParsing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.ui.navigation.Navigator
import app.preferences.RiderAppPreferencesRepository
import app.data.localization.RiderAppRepositoryImpl
import tormevan.app.location.RiderLocationObserver
import app.belmetra.ui.ObserveLocationFlowJob

class BelmeTraViewModel(
    savedStateHandle: SavedStateHandle,
    val locationRepository: RiderAppRepositoryImpl,
    val preferencesStore: Navigator,
    val preferenceFlowSource: RiderAppPreferencesRepository,
    val riderLocationObserver: RiderLocationObserver
) : ViewModel() {
    val args: BelmeTraArgs

    init {
        // If the entry is missing, the Throwable escapes the constructor, so the view model cannot
        // be created.
        val encodedArgs = savedStateHandle.get<String>("argumentPlaceholder")
            ?: throw Throwable("argumentPlaceholder not set")
        args = JsonParsing.parse(
            Moshi.Builder(),
            BelmeTraArgs::class.java,
            MediaFormats.urlDecode(encodedArgs)
        ) as BelmeTraArgs
    }

    // Starts location observation whenever collection of the preferences begins.
    val preferences = preferenceFlowSource.observePreferences()
        .onStart {
            // The scope shares the collector's Job, so the location job is cancelled when
            // collection stops and does not run on in viewModelScope.
            CoroutineScope(currentCoroutineContext()).launch {
                launch(block = ObserveLocationFlowJob(this@BelmeTraViewModel))
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
}
