/*
 * Stores the chosen marketing consent and makes the checkbox unclickable until
 * EnableAgreeMarketingClickable sets the flag back to true.
 */
package tormevan.app.ui.screens.profile

internal class AgreeMarketingUpdate(
    val value: Boolean
) : (ProfileViewModel.ProfileViewState) -> ProfileViewModel.ProfileViewState {

    override fun invoke(state: ProfileViewModel.ProfileViewState) = state.copy(
        agreeMarketing = value,
        isAgreeMarketingClickable = false
    )

}
