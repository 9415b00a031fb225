/*
 * Wraps a no-argument action so that invoking this object runs it.
 */
package app.ui.taxi

internal class InvokeUnitAction(

    private val action: () -> Unit

) : () -> Unit {

    override fun invoke() {
        action()
    }
}
