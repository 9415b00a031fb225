/*
 * Stands for a function value whose invoke does nothing.
 */
package sharing.map.coroutines

/** No-op callback. */
object EmptyCallback : () -> Unit {
  override fun invoke() {
  }
}
