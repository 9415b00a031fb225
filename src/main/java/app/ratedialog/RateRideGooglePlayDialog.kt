/*
 * Shows a localized rate-the-app dialog and, alongside it, asks Play's review manager for review
 * info when the dialog first composes. A successful request stores the info in remembered state,
 * and a failed one reports to the view model. Once the info is present and the view model's
 * loading flow is true, the in-app review flow is launched on the hosting activity and the dialog
 * is dismissed through the view model.
 */
package app.ratedialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import dialogs.DialogWithActions
import tormevan.app.ui.screens.rateridegoogleplay.RateRideGooglePlayViewModel
import tormevan.core.extensions.findActivity
import strings.rememberImageResource

@Composable
fun RateRideGooglePlayDialog(model: RateRideGooglePlayViewModel = hiltViewModel()) {
    // Texts follow the localization flow, so a change recomposes the dialog with new strings.
    val localization = model.authRepository.getLocalization().collectAsStateWithLifecycle()
    val rateTitle = localization.value.rememberImageResource("alert.rate.title")
    val rateDescription = localization.value.rememberImageResource("alert.rate.description")
    val submitText = localization.value.rememberImageResource("alert.rate.submit")
    val closeText = localization.value.rememberImageResource("alert.rate.close")
    val isLoading = model.isLoadingFlow.collectAsStateWithLifecycle()
    DialogWithActions(
        onCloseIconClick = model::onDismissRequest,
        icon = "\uD83C\uDF1F",
        dialogTitle = rateTitle.value,
        dialogText = rateDescription.value,
        confirmTextButton = closeText.value,
        onConfirmTextButtonClicked = model::onDismissRequest,
        dismissTextButton = submitText.value,
        onDismissTextButtonClicked = model::onPositiveButtonClick,
        isLoading = isLoading.value
    )
    val context = LocalContext.current
    // Remembered so the same manager survives recompositions and keys the effect below.
    val reviewManager = remember { ReviewManagerFactory.create(context) }
    val onError = model::onRequestReviewInfoError
    val reviewInfo = remember { mutableStateOf<ReviewInfo?>(null) }
    // Keyed on the state holder and error callback so the listener is rebuilt only when they
    // change.
    val onResult = remember(reviewInfo, onError) {
        fun(result: Task<ReviewInfo>) {
            if (result.isSuccessful()) {
                reviewInfo.value = result.result
            } else {
                onError()
            }
        }
    }
    // Runs once while the manager stays the same, so review info is requested once per entry into
    // composition.
    LaunchedEffect(reviewManager) {
        val task = reviewManager.requestReviewFlow()
        task.addOnCompleteListener(onResult)
    }
    val requestedReviewInfo = reviewInfo.value
    // Launches the in-app review once the review info is ready and the user agreed to rate
    LaunchedEffect(requestedReviewInfo, isLoading.value) {
        if (requestedReviewInfo != null && isLoading.value) {
            val activity = context.findActivity()
            reviewManager.launchReviewFlow(activity, requestedReviewInfo)
            model.onDismissRequest()
        }
    }
}
