/*
 * Identical to OpenNavigationDrawerAction: invoking it calls openNavigationDrawer on the model.
 */
package tormevan.app.features.map

class OpenNavigationDrawerFunction(private val model: MapViewModel) : () -> Unit {
    override fun invoke() {
        model.openNavigationDrawer()
    }
}
