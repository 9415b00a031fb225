/*
 * Error predicate that answers false for every throwable, so it never claims an error.
 */
package app.base

object AlwaysFalseFilter : (Throwable) -> Boolean {
    override fun invoke(error: Throwable) = false
}
