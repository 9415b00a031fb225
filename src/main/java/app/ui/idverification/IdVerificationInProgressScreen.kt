/*
 * Shows a dialog telling the user that ID verification is in progress, with localized texts and an
 * emoji. The view model supplies the localization state and handles the exit. Both dismissing and
 * pressing OK go to the same onDismissRequest.
 */
package app.ui.idverification

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bottomsheet.DialogWithActions
import ui.rememberImageResource
import tormevan.app.ui.screens.idverificationinprogress.IdVerificationInProgressViewModel

/**
 * [Dialog] that indicates to the user that ID verification is in progress.
 */
object IdVerificationInProgressScreen {

    @Composable
    fun Content(
        model: IdVerificationInProgressViewModel = hiltViewModel(),
    ) {
        // Collected with lifecycle awareness, so localization updates arrive while the screen is
        // at least started and recompose the strings below.
        val localization by model.localizationRepository.localizationState().collectAsStateWithLifecycle()
        val title by localization.rememberImageResource("alert.verification.title")
        val description by localization.rememberImageResource("alert.verification.description")
        val ok by localization.rememberImageResource("alert.ok")
        // ID card emoji on API 32 and later, a bookmark before.
        val emoji = remember {
            // Wrapped in remember, so the SDK check runs once per composition instead of on every
            // recomposition.
            if (Build.VERSION.SDK_INT >= 32) "\uD83E\uDEAA" else "\uD83D\uDD16"
        }

        DialogWithActions(
            onDismiss = model::onDismissRequest,
            image = emoji,
            title = title,
            message = description,
            positiveText = ok,
            onPositive = model::onDismissRequest,
        )
    }
}
