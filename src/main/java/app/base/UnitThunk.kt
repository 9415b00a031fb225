/*
 * A shared no-argument function object that does nothing and returns Unit.
 */
package app.base

internal object UnitThunk : () -> Unit {
    override fun invoke() = Unit
}
