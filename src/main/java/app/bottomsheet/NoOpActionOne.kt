/*
 * A callback that does nothing, used as DialogWithActions' default onDismiss.
 */
package app.bottomsheet

internal object NoOpActionOne : () -> Unit {
    override fun invoke() = Unit
}
