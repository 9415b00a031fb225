/*
 * Shows a warning dialog telling the user that no camera is available. Its title, message and
 * button strings are looked up by key through rememberImageResource against the localization state
 * from the view model's camera repository, so the text follows that state as it changes.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.DialogWithActions
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberImageResource
import tormevan.app.ui.screens.camera.nocamera.NoCameraFoundViewModel

@Composable
public fun NoCameraFoundContent(model: NoCameraFoundViewModel = viewModel()): Unit {
  val cameraRepository = model.cameraRepository
  val emoji: String = "⚠️"
  // Collection pauses while the lifecycle is below started, so the dialog text stops updating in
  // the background.
  val localization = cameraRepository.localizationState().collectAsStateWithLifecycle()
  val title = rememberImageResource(localization.value, "alert.camera.access.title")
  val body = rememberImageResource(localization.value, "alert.no.camera.description")
  val buttonTitle = rememberImageResource(localization.value, "alert.ok")
  // Both the dismiss request and the button only dismiss the dialog
  DialogWithActions(onDismiss = model::onDismissRequest, image = emoji, title = title.value, message = body.value, positiveText = buttonTitle.value, onPositive = model::onDismissRequest)
}
