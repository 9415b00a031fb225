/*
 * A single shared no-op that can be passed wherever a () -> Unit callback is needed.
 */
package tormevan.app.ui.screens.home.taxi

object TaxiHomeEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
