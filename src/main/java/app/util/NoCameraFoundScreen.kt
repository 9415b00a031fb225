package app.util

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.DialogWithActions
import app.flow.collectState
import app.localization.rememberImageResource
import tormevan.app.ui.screens.camera.nocamera.NoCameraFoundViewModel

@Composable
public fun NoCameraFoundContent(model: NoCameraFoundViewModel = viewModel()): Unit {
  // Default view model comes from the nearest ViewModelStoreOwner, so callers normally pass
  // nothing.
  val cameraRepository = model.cameraRepository
  // The icon is fixed and not looked up by key.
  val emoji: String = "⚠️"
  // Each text below is read from this state, so all three update when the localization changes.
  val localization = collectState(cameraRepository.localizationFlow())
  val title = rememberImageResource(localization.value, "alert.camera.access.title")
  val body = rememberImageResource(localization.value, "alert.no.camera.description")
  val buttonTitle = rememberImageResource(localization.value, "alert.ok")
  // Both the dismiss request and the button only dismiss the dialog
  DialogWithActions(on_dismiss = model::onDismissRequest, iconEmoji = emoji, title = title.value, message = body.value, button_text = buttonTitle.value, on_button_click = model::onDismissRequest)
}
