/*
 * A callback that does nothing, used as DialogWithActions' default onNeutral.
 */
package app.bottomsheet

internal object NoOpActionTwo : () -> Unit {
    override fun invoke() = Unit
}
