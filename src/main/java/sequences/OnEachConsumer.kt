/*
 * Runs the wrapped action on each value, then returns that value unchanged.
 */
package sequences

class OnEachConsumer<T>(private val function: (T) -> Unit) : Function1<T, T> {
  override fun invoke(it: T): T {
    function(it)
    return it
  }
}
