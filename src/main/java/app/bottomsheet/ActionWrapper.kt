/*
 * Function object that simply runs the wrapped action when invoked.
 */
package app.bottomsheet

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
