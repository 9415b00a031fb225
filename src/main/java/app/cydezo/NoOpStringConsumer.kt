/*
 * String callback that discards its value, used by the screen preview.
 */
package app.cydezo

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
