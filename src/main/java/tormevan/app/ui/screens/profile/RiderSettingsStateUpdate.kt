/*
 * Copies the settings' marketing-e-mail switch into the state, which decides through
 * showMarketingCheckbox whether the marketing row appears; no other field changes.
 */
package tormevan.app.ui.screens.profile

import tormevan.app.data.app.RiderSettings

internal class RiderSettingsStateUpdate(
    val settings: RiderSettings
) : (ProfileViewModel.ProfileViewState) -> ProfileViewModel.ProfileViewState {

    override fun invoke(state: ProfileViewModel.ProfileViewState) = state.copy(
        marketingEmailsCheckboxEnabled = settings.marketingEmailsEnabled,
    )

}
