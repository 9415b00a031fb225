/*
 * No-argument callback that does nothing, passed by the screen preview.
 */
package app.cydezo

object NoOpActionFive : () -> Unit {
    override fun invoke() = Unit
}
