/*
 * Handles the continue button. With valid input it either resumes registration for an already
 * pending country or requests an SMS for the entered phone. Otherwise it recomputes whether the
 * button should be enabled and flags each failing field. The SMS request runs in viewModelScope
 * via phoneInputHandler.launch, with starter, request, result and error handlers all bound to the
 * view model.
 */
package tormevan.app.ui.screens.registration

import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.viewModelScope
import country.Country
import app.registration.RequestSmsCoroutine
import app.registration.RequestSmsErrorHandler
import app.registration.RequestSmsStarter
import app.usecases.launch

class OnContinueButtonClick(
    private val viewModel: RegistrationViewModel
) : Function0<Unit> {
    override fun invoke() {
        if (viewModel.viewState.value.isInputValid) {
            val country = viewModel.pendingCountry
            if (country != null) {
                // A pending country wins, so no second SMS is requested.
                RegistrationViewModel.continueRegistration(viewModel, country)
            } else {
                val scope = viewModel.viewModelScope
                // The dial code comes from the stored ISO code, and it and the raw phone text feed
                // both the request and its result handler.
                val countryItem = Country.fromIsoCode(viewModel.countryIsoCode)
                val phone = viewModel.phoneInput.text
                viewModel.phoneInputHandler.launch(
                    scope,
                    RequestSmsStarter(viewModel, null),
                    RequestSmsCoroutine(viewModel, countryItem.dialCode, phone, null),
                    RequestSmsResultHandler(viewModel, countryItem.dialCode, phone, null),
                    RequestSmsErrorHandler(viewModel, null)
                )
            }
        } else {
            val nameEmpty = viewModel.nameInput.text.isEmpty()
            val emailInvalid = !RegistrationViewModel.isValidEmail(viewModel.emailInput.text)
            val phoneEmpty = viewModel.phoneInput.text.isEmpty()
            val riderSettings = viewModel.riderSettings.value
            // Null settings mean documents are not required here.
            val documentsRequired =
                if (riderSettings == null) false else riderSettings.documentsRequired
            val docsMissing = documentsRequired && viewModel.documents.value.isEmpty()
            // What ContinueButtonEnabledProducer requires as well: the terms ticked and, where a zone
            // is required, its documents.
            val otherMissing = riderSettings != null && (riderSettings.termsRequired && !viewModel.termsChecked ||
                riderSettings.zoneRequired && viewModel.documents.value.isEmpty())
            viewModel.updateState(
                null,
                UpdateSubmitEnabled(nameEmpty, emailInvalid, phoneEmpty, docsMissing || otherMissing)
            )
            // An empty string marks a field as errored without a message and null clears it, and
            // the snapshot publishes all three at once.
            Snapshot.withMutableSnapshot {
                viewModel.nameInput = viewModel.nameInput.copy(error = if (nameEmpty) "" else null)
                viewModel.emailInput = viewModel.emailInput.copy(error = if (emailInvalid) "" else null)
                viewModel.phoneInput = viewModel.phoneInput.copy(error = if (phoneEmpty) "" else null)
            }
        }
    }
}
