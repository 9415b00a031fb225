/*
 * Marks the marketing checkbox as loading; EnableAgreeMarketingClickable clears this flag again.
 */
package tormevan.app.ui.screens.profile

internal object AgreeMarketingLoadingUpdate : (ProfileViewModel.ProfileViewState) -> ProfileViewModel.ProfileViewState {

    override fun invoke(state: ProfileViewModel.ProfileViewState) = state.copy(isAgreeMarketingLoading = true)

}
