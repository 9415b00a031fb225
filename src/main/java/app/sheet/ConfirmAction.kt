/*
 * Turns a Boolean callback into a no-argument action that always passes true.
 */
package app.sheet

class ConfirmAction(

    private val callback: (Boolean) -> Unit

) : () -> Unit {

    override operator fun invoke() = callback(true)

}
