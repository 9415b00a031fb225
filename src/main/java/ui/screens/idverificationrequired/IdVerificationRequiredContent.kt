/*
 * Shows a dialog telling the user that an identity document is required and, on confirm, starts
 * the Sumsub flow. All texts come from the view model's localization state, and the confirm
 * button's spinner follows the view model's isLoading flow. On confirm, the view model's request
 * runner runs in viewModelScope. Its onStart waits 500 ms and then sets loadingState to true. Its
 * request is built from the sumSubInteractor and the screen's access token argument, which becomes
 * an empty string when absent. On success it launches Sumsub on the current activity with a
 * callback that pops the back stack, and on completion it clears loadingState.
 */
package ui.screens.idverificationrequired

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import app.bottomsheet.DialogWithActions
import strings.rememberImageResource
import app.ui.navigation.NavigationCommand
import app.usecases.execute
import app.usecases.payment.LaunchSumSubSuspend
import app.usecases.payment.LaunchSumSubTokenSuspend
import kotlinx.coroutines.delay
import tormevan.app.ui.screens.idverificationrequired.IdVerificationRequiredViewModel
import tormevan.core.extensions.findActivity

object IdVerificationRequiredContent {
    @Composable
    fun IdVerificationRequiredScreen(
        model: IdVerificationRequiredViewModel = hiltViewModel(),
    ) {
        val localizations by model.localizationProvider.localizationState().collectAsStateWithLifecycle()

        val title by localizations.rememberImageResource("alert.document.required.title")
        val description by localizations.rememberImageResource("alert.document.required.description")
        val confirmButton by localizations.rememberImageResource("alert.document.required.confirm")
        val closeButton by localizations.rememberImageResource("close.button")
        val isProgress by model.isLoading.collectAsStateWithLifecycle()

        // The activity is resolved during composition and captured by the success step, so Sumsub
        // is launched from the activity hosting this dialog.
        val activity = LocalContext.current.findActivity()

        val symbol = remember {
            // ID card emoji on API 32 and up, bookmark emoji below
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 -> "\uD83E\uDEAA"
                else -> "\uD83D\uDD16"
            }
        }

        // Both dismissing the dialog and pressing the close (neutral) button go to
        // onDismissRequest; only the positive button starts the request.
        DialogWithActions(
            onDismiss = model::onDismissRequest,
            title = title,
            message = description,
            onNeutral = model::onDismissRequest,
            positiveText = confirmButton,
            onPositive = {
                model.sumSubInteractor.requestRunner.execute(
                    model.viewModelScope,
                    onStart = {
                        delay(500L)
                        model.loadingState.value = true
                    },
                    request = LaunchSumSubTokenSuspend(
                        sumSubInteractor = model.sumSubInteractor,
                        accessToken = model.args.accessToken.orEmpty(),
                    ),
                    onSuccess = LaunchSumSubSuspend(
                        activity = activity,
                        callback = { model.navigator.sendEvent(NavigationCommand.PopBackStack) }
                    ),
                    onComplete = { model.loadingState.value = false },
                )
            },
            positiveLoading = isProgress,
            neutralText = closeButton,
            image = symbol,
        )
    }
}
