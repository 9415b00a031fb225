/*
 * Ends a marketing-consent change: the checkbox becomes clickable again and stops showing its
 * loading state.
 */
package tormevan.app.ui.screens.profile

internal object EnableAgreeMarketingClickable : (ProfileViewModel.ProfileViewState) -> ProfileViewModel.ProfileViewState {

    override fun invoke(state: ProfileViewModel.ProfileViewState) = state.copy(isAgreeMarketingClickable = true, isAgreeMarketingLoading = false)

}
