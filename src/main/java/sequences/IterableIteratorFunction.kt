package sequences

/**
 * Returns an iterator over the elements of the given iterable.
 */
object IterableIteratorFunction : Function1<Iterable<*>, Iterator<*>> {
  /**
   * Accepts an Iterable of any element type; the star projection erases it.
   */
  override fun invoke(it: Iterable<*>): Iterator<*> {
    return it.iterator()
  }
}
