/*
 * Applies each received user to the view model by handing updateState a UserFleetUpdate reducer.
 */
package tormevan.app.ui.screens.fleetselect

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.user.User

class UserCollector(
    val viewModel: SelectFleetViewModel,
) : FlowCollector<User> {
    override suspend fun emit(user: User) {
        viewModel.updateState(null, UserFleetUpdate(user))
    }
}
