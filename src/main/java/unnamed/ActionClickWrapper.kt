/*
 * Wraps a no-argument lambda as an object that forwards each call to it.
 */
package unnamed

class ActionClickWrapper(
    val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
