/*
 * Predicate that is true only for a null argument.
 */
package sequences

object NullCheckPredicate : Function1<Any?, Boolean> {
  override fun invoke(it: Any?): Boolean {
    return it === null
  }
}
