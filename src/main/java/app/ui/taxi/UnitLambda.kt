/*
 * A shared function object whose invoke does nothing, usable as an empty callback.
 */
package app.ui.taxi

internal object UnitLambda : () -> Unit {
    override fun invoke() {
    }
}
