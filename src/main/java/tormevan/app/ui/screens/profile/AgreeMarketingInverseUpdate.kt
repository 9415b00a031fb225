/*
 * Stores the opposite of value as agreeMarketing, so value true leaves the checkbox unticked;
 * every other field stays as it was.
 */
package tormevan.app.ui.screens.profile

internal class AgreeMarketingInverseUpdate(
    val value: Boolean
) : (ProfileViewModel.ProfileViewState) -> ProfileViewModel.ProfileViewState {

    override fun invoke(state: ProfileViewModel.ProfileViewState) = state.copy(
        agreeMarketing = !value
    )

}
