/*
 * Turns a Boolean callback into a no-argument action that always passes false.
 */
package app.sheet

class DismissAction(

    private val callback: (Boolean) -> Unit

) : () -> Unit {

    override operator fun invoke() = callback(false)

}
