/*
 * Exception callback that discards its argument, used by the screen preview.
 */
package app.cydezo

object NoOpErrorConsumer : (java.lang.Exception) -> Unit {
    override fun invoke(p1: java.lang.Exception) = Unit
}
