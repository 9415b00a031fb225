package sequences

/**
 * Returns its argument unchanged.
 */
object IdentityFunction : Function1<Any?, Any?> {
  /**
   * Nullable in and out, so null passes through as null.
   */
  override fun invoke(it: Any?): Any? {
    return it
  }
}
