/*
 * A callback that does nothing, used as DialogWithActions' default onNegative.
 */
package app.bottomsheet

internal object NoOpActionThree : () -> Unit {
    override fun invoke() = Unit
}
