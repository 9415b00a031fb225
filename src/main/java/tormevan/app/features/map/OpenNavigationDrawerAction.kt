/*
 * Callback that asks the captured MapViewModel to open the navigation drawer.
 */
package tormevan.app.features.map

class OpenNavigationDrawerAction(private val model: MapViewModel) : () -> Unit {
    override fun invoke() {
        model.openNavigationDrawer()
    }
}
