package tormevan.app.ui.screens.fleetselect

import androidx.lifecycle.viewModelScope
import com.onesignal.z3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import app.preferences.RiderAppPreferencesRepository
import tormevan.app.data.user.Fleet
import app.ui.base.Container
import app.data.localization.RiderAppRepositoryImpl
import user.UserRepositoryImpl
import viewmodel.BaseViewModel

class SelectFleetViewModel(
    private val fleetRepository: RiderAppPreferencesRepository,
    private val fleetUseCase: UserRepositoryImpl,
    private val fleetSource: RiderAppRepositoryImpl,
) : BaseViewModel<SelectFleetViewModel.SelectFleetViewState>() {
    /**
     * userFleetId -1 means no fleet is selected.
     */
    data class SelectFleetViewState(
        val title: String = "",
        val isLoading: Boolean = true,
        val fleets: List<Fleet> = emptyList(),
        val userFleetId: Int = -1,
        // Never set on this screen.
        val dialog: Any? = null,
    ) : Container.State

    init {
        z3_2.e("fleet")
    }

    override val state: Container<SelectFleetViewState> =
        Container(
            viewModelScope,
            initialState = SelectFleetViewState(),
            onCreate = {
                CoroutineScope(it).launch {
                    // Only a cached user with no fleets triggers a network fetch.
                    if (fleetSource.getDBUserFlow().first().fleets.isNullOrEmpty()) {
                        // Without a token nothing reduces the state, so isLoading stays true.
                        if (fleetRepository.isTokenPresent) {
                            // Every emission replaces the list. A null response gives an empty
                            // list and id -1.
                            fleetUseCase().collect { (_, fleetResponse) ->
                                reduce {
                                    state.copy(
                                        isLoading = false,
                                        fleets = fleetResponse?.fleets
                                            ?: emptyList(),
                                        userFleetId = fleetResponse?.userFleetId ?: -1,
                                    )
                                }
                            }
                        }
                    } else {
                        // Uses only the first cached user and ignores later database changes.
                        fleetSource.getDBUserFlow().take(1).collect {
                            reduce {
                                state.copy(
                                    isLoading = false,
                                    fleets = it.fleets ?: emptyList(),
                                    userFleetId = it.fleetId ?: -1,
                                )
                            }
                        }
                    }
                }
            },
        )
}
