/*
 * Same write as MapFlagSetter: stores the boolean in the view model's mapFlag.
 */
package tormevan.app.features.map

class MapFlagSetterAlt(private val fragment: MapFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.viewModel.mapFlag.value = value
    }
}
