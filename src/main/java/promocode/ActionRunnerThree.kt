/*
 * Function object that forwards each invoke call to its stored callback.
 */
package promocode

class ActionRunnerThree(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() { callback() }
}
