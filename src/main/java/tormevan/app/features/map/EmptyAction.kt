/*
 * Shared no-op callback: invoking it does nothing and returns Unit.
 */
package tormevan.app.features.map

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
