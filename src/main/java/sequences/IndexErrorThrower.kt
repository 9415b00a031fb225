/*
 * Ignores its argument and always throws, reporting the stored index.
 */
package sequences

class IndexErrorThrower(val index: Int) : Function1<Int, Int> {
  override fun invoke(it: Int): Int {
    throw IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")
  }
}
