package sharing.map.coroutines

import androidx.lifecycle.SavedStateHandle
import app.ui.navigation.Navigator

/**
 * The saved state of [route]'s back-stack entry, where the dialogs opened over it leave their
 * results, in the forms the vehicle card's steps read it: at once (ObserveReserveVehicleOnOk), or
 * once the entry is there (CancelReservationCollector).
 */
internal fun Navigator.savedStateHandle(route: String): SavedStateHandle = getSavedStateHandle(route)

internal suspend fun Navigator.awaitResult(route: String): SavedStateHandle = getSavedStateHandleFromBackStackEntrySafely(route)

/** The app's current back-stack entries, once the NavHost is there (HeaderVisibilityCollector). */
internal suspend fun Navigator.currentEntryFlow() = currentBackStackEntryFlowSafely()
