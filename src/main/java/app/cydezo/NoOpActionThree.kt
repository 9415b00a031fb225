/*
 * No-argument callback that does nothing, passed by the screen preview.
 */
package app.cydezo

object NoOpActionThree : () -> Unit {
    override fun invoke() = Unit
}
