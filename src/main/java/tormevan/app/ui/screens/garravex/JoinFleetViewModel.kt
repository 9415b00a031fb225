/*
 * Keeps the access code field in saved state, so it survives recreation, and exposes it as a
 * StateFlow through snapshotFlow. A join click sends the current text through
 * NetworkRequestRunner. On success, any returned fleets are stored and a dialog shows the server
 * message. A rejected code writes its error onto the field instead. isJoining turns true at start
 * and back to false on rejection or failure, but stays true on success.
 */
package tormevan.app.ui.screens.garravex

import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import androidx.navigation.navOptions
import app.apierror.route as apiErrorDialogDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import app.ui.navigation.Navigator
import app.usecases.NetworkRequestRunner
import app.usecases.execute
import tormevan.app.data.user.JoinPrivateFleetResponseError
import tormevan.app.data.user.JoinPrivateFleetResponseSuccess
import tormevan.core.ui.base.TextField
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs
import app.data.localization.RiderAppRepositoryImpl
import users.JoinFleetResult
import user.UserRepositoryImpl

class JoinFleetViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: RiderAppRepositoryImpl,
    val dialogManager: Navigator,
    private val taskRunner: NetworkRequestRunner,
    private val joinFleetUseCase: UserRepositoryImpl,
) : ViewModel() {
    companion object

    // The property name is used as the saved-state key.
    @OptIn(SavedStateHandleSaveableApi::class)
    private var _accessCodeField by savedStateHandle.saveable(init = InitialStateFactory)

    /** The access code field as the screen writes it (inside a mutable snapshot). */
    var accessCodeState: TextField
        get() = _accessCodeField
        set(value) { _accessCodeField = value }

    /**
     * snapshotFlow re-reads _accessCodeField after snapshot writes, so updates must go through
     * snapshots. Sharing stops five seconds after the last collector leaves, and the flow starts
     * from a default TextField.
     */
    val state =
        snapshotFlow { _accessCodeField }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            TextField(),
        )

    val isJoining = MutableStateFlow(false)

    fun onPositiveButtonClick() {
        // The request sends state.value.text, which is the latest value this StateFlow has
        // collected, not _accessCodeField read directly.
        taskRunner.execute(
            scope = viewModelScope,
            onStart = { isJoining.value = true },
            request = { joinFleetUseCase(state.value.text).first() },
            onSuccess =
                { result: JoinFleetResult ->
                    when (result) {
                        is JoinPrivateFleetResponseSuccess -> {
                            // fleets is nullable, and only a non-null list replaces the stored
                            // fleets.
                            result.fleets?.let {
                                joinFleetUseCase.setFleets(it)
                            }
                            // The dialog route pops joinFleetRoute inclusively, so going back from
                            // the dialog skips the join screen.
                            dialogManager.sendEvent(
                                apiErrorDialogDestination(
                                    ApiErrorDialogArgs(
                                        title = result.message,
                                        emoji = "🎉",
                                    ),
                                    navOptions(JoinFleetRouteBuilder),
                                ),
                            )
                        }

                        is JoinPrivateFleetResponseError -> {
                            // Writing inside a mutable snapshot applies the change at once, so
                            // snapshotFlow emits the field with its error.
                            Snapshot.withMutableSnapshot {
                                _accessCodeField = _accessCodeField.copy(error = result.error)
                            }
                            isJoining.value = false
                        }
                    }
                },
            onError =
                {
                    Snapshot.withMutableSnapshot {
                        // Clears any earlier field error rather than showing one for the failed
                        // request.
                        _accessCodeField = _accessCodeField.copy(error = null)
                    }
                    isJoining.value = false
                    false
                },
        )
    }
}
