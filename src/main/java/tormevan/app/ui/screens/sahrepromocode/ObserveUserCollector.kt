/*
 * Receives each user emitted by a flow and applies it to the share screen state through
 * ApplyUserToStateMapper.
 */
package tormevan.app.ui.screens.sahrepromocode

import kotlinx.coroutines.flow.FlowCollector
import tormevan.app.data.user.User

internal class ObserveUserCollector(
    private val viewModel: SharePromoCodeViewModel,
) : FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        val mapper = ApplyUserToStateMapper(value)
        viewModel.setState(null, mapper)
    }
}
