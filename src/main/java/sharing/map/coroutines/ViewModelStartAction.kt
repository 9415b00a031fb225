package sharing.map.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tormevan.app.features.sharing.map.SharingMapViewModel

/**
 * Starts the refresh job and the selected vehicle observer in the view model's scope.
 */
class ViewModelStartAction(private val viewModel: SharingMapViewModel) : () -> Unit {
    override fun invoke() {
        SharingMapViewModel.startRefreshJob(viewModel.viewModelScope, viewModel)
        // The observer is cancelled with viewModelScope, when the view model is cleared.
        viewModel.viewModelScope.launch { SelectedVehicleObserver(viewModel).run() }
    }
}
