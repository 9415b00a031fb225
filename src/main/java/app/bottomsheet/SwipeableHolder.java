/*
 * Owns a SwipeState over t1.q_2, built from an initial value, an animation spec and a confirmation
 * callback. SwipeableAnchorListener reads its dragTarget.
 */
package app.bottomsheet;

public final class SwipeableHolder {

   public final SwipeState<t1.q_2> swipeableState;

   public SwipeableHolder(t1.q_2 initialValue, c1.i_2<Float> swipeAnimationSpec, kotlin.jvm.functions.Function1<? super t1.q_2, Boolean> confirmStateChange) {
      swipeableState = new SwipeState<>(initialValue, swipeAnimationSpec, confirmStateChange);
   }
}
