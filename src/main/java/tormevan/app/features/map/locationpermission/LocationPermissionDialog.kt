package tormevan.app.features.map.locationpermission

import android.content.Context
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import dialog.DialogData
import extensions.isLocationEnabled
import app.hilt.base.HiltBaseFragment
import kotlinx.coroutines.flow.first

class LocationPermissionDialog : HiltBaseFragment() {
    override val viewModel by viewModels<LocationPermissionViewModel>()

    /**
     * Results go into the previous back stack entry's saved state for the caller to read; with no
     * previous entry, nothing is written.
     */
    private val onRequestHandler: (NavController) -> Unit = {
        it.previousBackStackEntry?.savedStateHandle?.set("KEY_LOCATION_PERMISSION_ON_REQUEST", true)
    }

    private val onDeniedHandler: (NavController) -> Unit = {
        it.previousBackStackEntry?.savedStateHandle?.set("KEY_LOCATION_PERMISSION_ON_DENIED", true)
    }

    /**
     * Back press reports the same denial as the negative action.
     */
    private val onBackPressHandler: (NavController) -> Unit = {
        onDeniedHandler(it)
    }

    override suspend fun getDialogData(context: Context): DialogData {
        // Takes only the current preferences value; later changes are not observed here.
        val isNeverAskAgainEnabled = viewModel.preferencesRepository.preferencesFlow()
            .first()
            .neverAskAgainLocationPermission
        return DialogData(
            title = viewModel.dialogController.localizationState().value.translate("alert.location.title"),
            message = viewModel.dialogController.localizationState().value.translate("alert_use_current_location"),
            negativeAction = viewModel.dialogController.localizationState().value.translate("alert.location.cancel"),
            positiveAction = if (context.isLocationEnabled() || !isNeverAskAgainEnabled) {
                viewModel.dialogController.localizationState().value.translate("alert.ok")
            } else {
                viewModel.dialogController.localizationState().value.translate("action_settings")
            },
            dialogIcon = "📡"
        )
    }

    override fun getNegativeAction(): ((NavController) -> Unit)? {
        return onDeniedHandler
    }

    override fun getPositiveAction(): ((NavController) -> Unit)? {
        return onRequestHandler
    }

    override fun getBackPressAction(): ((NavController) -> Unit)? {
        return onBackPressHandler
    }
}
