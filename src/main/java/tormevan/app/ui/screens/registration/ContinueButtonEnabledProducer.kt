/*
 * Keeps the registration screen's continue-button enabled flag in step with form input. Three text
 * fields and three option flows are merged into one combined flow, and each emission is checked by
 * the inner combiner, which writes the result into the view state through a reducer.
 */
package tormevan.app.ui.screens.registration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import tormevan.app.data.app.RiderSettings
import tormevan.app.ui.screens.registration.RegistrationViewModel.RegisterViewState
import tormevan.core.ui.base.TextField as ContainerState

internal class ContinueButtonEnabledProducer(private val viewModel: RegistrationViewModel) {

  /**
   * Suspends for as long as the combined flow keeps emitting. Nothing is computed until the
   * settings are non-null and every source flow has emitted at least once, because combine waits
   * for a first value from each source.
   */
  suspend fun invoke(scope: CoroutineScope) {
    val countryOptionsFlow = viewModel.riderSettings.filterNotNull()
    val fieldStateFlow = combine(
      viewModel.nameFieldStateFlow,
      viewModel.emailFieldStateFlow,
      viewModel.phoneFieldStateFlow
    ) { name, email, phone -> Triple(name, email, phone) }
    val optionsFlow = combine(
      countryOptionsFlow,
      viewModel.uploadDialogState,
      viewModel.termsCheckedFlow
    ) { settings, zones, checked -> Triple(settings, zones, checked) }
    val combiner = ContinueButtonCombiner()
    // A change in any of the six sources re-runs the check with the latest values; for example,
    // editing the email recomputes the flag using the current name, phone, settings, zones and
    // terms.
    combine(fieldStateFlow, optionsFlow) { fields, options -> combiner.invoke(fields.first, fields.second, fields.third, options.first, options.second, options.third) }
      .collect()
  }

  internal inner class ContinueButtonCombiner {
    suspend fun invoke(name: ContainerState, email: ContainerState, phone: ContainerState, settings: RiderSettings, zones: List<*>, terms: Boolean) {
      // Only emptiness is checked, so a whitespace-only name or phone counts as present.
      val hasName = name.text.length > 0
      val validEmail = RegistrationViewModel.isValidEmail(email.text)
      val hasPhone = phone.text.length > 0
      // Zones and terms block only when the settings require them; with zoneRequired false, an
      // empty list still passes.
      val zonesOk = if (settings.zoneRequired) zones.isNotEmpty() else true
      val termsOk = if (!settings.termsRequired) true else terms
      val enabled = hasName && validEmail && hasPhone && zonesOk && termsOk
      viewModel.setState(null, ContinueStateReducer(enabled))
    }

    private inner class ContinueStateReducer(private val enabled: Boolean) : Function1<RegisterViewState, RegisterViewState> {
      override fun invoke(state: RegisterViewState): RegisterViewState = state.copy(isContinueButtonEnabled = enabled)
    }
  }
}
