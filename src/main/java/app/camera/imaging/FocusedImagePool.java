/*
 * Holds at most three objects. An object is admitted only when its j0() tag is an h0.c_2 whose a
 * is non-null, a.h() is LOCKED_FOCUSED or PASSIVE_FOCUSED, and both a.f() and a.c() are CONVERGED.
 * Every rejected object is closed at once.
 */
package app.camera.imaging;

import androidx.camera.core.j_2;

import app.dispatch.n0_2;

import app.dispatch2.o_2;
import app.dispatch2.p_2;
import app.dispatch2.q_2;
import app.dispatch2.r_2;

import app.dispatch4.l0_2;

public final class FocusedImagePool extends BoundedObjectPool<j_2> {

  public FocusedImagePool(l0_2 owner) {
    super(3, owner);
  }

  @Override
  public final void release(j_2 object) {
    n0_2 tag = object.j0();
    r_2 result = null;
    if (tag instanceof h0.c_2) {
      result = ((h0.c_2) tag).a;
    }
    // A null tag, a tag of another type, or a tag whose a is null all end here. The object is
    // closed and never reaches the pool.
    if (result == null) {
      object.close();
      return;
    }
    boolean autoFocusLocked =
        result.h() == p_2.LOCKED_FOCUSED
            || result.h() == p_2.PASSIVE_FOCUSED;

    boolean autoExposureConverged = result.f() == o_2.CONVERGED;
    boolean autoWhiteBalanceConverged = result.c() == q_2.CONVERGED;

    // keep only images whose focus, exposure and white balance have settled
    if (autoFocusLocked && autoExposureConverged && autoWhiteBalanceConverged) {
      // When three objects are already held, the parent drops the oldest one first, and closes it
      // only if an owner was given.
      super.release(object);
    } else {
      object.close();
    }
  }
}
