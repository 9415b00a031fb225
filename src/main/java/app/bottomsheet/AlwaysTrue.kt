/*
 * A one-argument predicate that returns true for every value, including null.
 */
package app.bottomsheet

import kotlin.jvm.internal.Lambda

object AlwaysTrue: Lambda<Boolean>(1), Function1<Any?, Boolean> {
  override fun invoke(value: Any?): Boolean  = true
}
