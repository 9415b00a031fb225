/*
 * Shows a location-permission prompt whose texts come from the dialog controller's current
 * localization state. It reports the user's choice to the caller as boolean flags in saved state.
 * Before building the content, it waits for one preferences value to choose the positive label.
 * The cancel and back-press paths both set the same denied flag.
 */
package tormevan.app.features.map.locationpermission

import android.content.Context
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import content.DialogContent
import extensions.isLocationEnabled
import app.hilt.base.HiltBaseFragment
import kotlinx.coroutines.flow.first

class LocationPermissionDialog : HiltBaseFragment() {
    override val baseViewModel by viewModels<LocationPermissionViewModel>()

    /**
     * The base pops the dialog before it runs these, so the results go into the current back stack
     * entry's saved state, the caller's (the map frame reads them); with no entry, nothing is written.
     */
    private val onRequestHandler: (NavController) -> Unit = {
        it.currentBackStackEntry?.savedStateHandle?.set("KEY_LOCATION_PERMISSION_ON_REQUEST", true)
    }

    /**
     * Used for both cancel and back press, so the caller cannot tell those two apart.
     */
    private val onDeniedHandler: (NavController) -> Unit = {
        it.currentBackStackEntry?.savedStateHandle?.set("KEY_LOCATION_PERMISSION_ON_DENIED", true)
    }

    private val onBackPressHandler: (NavController) -> Unit = {
        onDeniedHandler(it)
    }

    /**
     * Suspends until the preferences flow emits once. Only that first value is read, so later
     * preference changes do not update an open dialog.
     */
    override suspend fun loadDialogContent(context: Context): DialogContent {
        val isNeverAskAgainEnabled = baseViewModel.preferencesRepository.preferences
            .first()
            .neverAskAgainLocationPermission
        return DialogContent(
            title = baseViewModel.dialogController.localizationState().value.translate("alert.location.title"),
            subtitle = baseViewModel.dialogController.localizationState().value.translate("alert_use_current_location"),
            negativeText = baseViewModel.dialogController.localizationState().value.translate("alert.location.cancel"),
            positiveText = if (context.isLocationEnabled() || !isNeverAskAgainEnabled) {
                // Location on or never-ask-again off gives this label. For example, location off
                // with never-ask-again true falls to the settings label below.
                baseViewModel.dialogController.localizationState().value.translate("alert.ok")
            } else {
                baseViewModel.dialogController.localizationState().value.translate("action_settings")
            },
            iconText = "📡"
        )
    }

    override fun getNegativeAction(): (NavController) -> Unit {
        return onDeniedHandler
    }

    /**
     * Whichever positive label was shown, this sets only the request flag.
     */
    override fun getPositiveAction(): (NavController) -> Unit {
        return onRequestHandler
    }

    override fun getBackPressAction(): (NavController) -> Unit {
        return onBackPressHandler
    }
}
