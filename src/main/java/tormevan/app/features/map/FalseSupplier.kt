/*
 * Shared () -> Boolean callback whose every invocation simply returns false.
 */
package tormevan.app.features.map

object FalseSupplier : () -> Boolean {
    override fun invoke() = false
}
