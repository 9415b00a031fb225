/*
 * Int callback that discards its value, used by the screen preview.
 */
package app.cydezo

object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
