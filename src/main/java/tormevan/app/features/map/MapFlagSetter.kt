/*
 * Callback that writes the given boolean into the view model's mapFlag state.
 */
package tormevan.app.features.map

class MapFlagSetter(private val fragment: MapFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.viewModel.mapFlag.value = value
    }
}
