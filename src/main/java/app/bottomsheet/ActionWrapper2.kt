/*
 * Adapts a plain action into a zero-argument function object that simply runs it.
 */
package app.bottomsheet

import kotlin.jvm.internal.Lambda

class ActionWrapper2(val action: () -> Unit): Lambda<Unit>(0), Function0<Unit> {

  override fun invoke() {
    action()
  }

}
