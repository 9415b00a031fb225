/*
 * Supplies the view model's lastPoint, looked up through the fragment at every call.
 */
package tormevan.app.features.map

class MapViewModelLastPointSupplier(private val fragment: MapFragment) : () -> Any? {
    override fun invoke(): Any? {
        return fragment.viewModel.lastPoint
    }
}
