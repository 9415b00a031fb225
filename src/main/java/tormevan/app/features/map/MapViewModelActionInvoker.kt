/*
 * No-argument callback that triggers loadUser on the captured MapViewModel.
 */
package tormevan.app.features.map

class MapViewModelActionInvoker(private val viewModel: MapViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadUser()
    }
}
