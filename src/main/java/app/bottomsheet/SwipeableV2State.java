/*
 * Wraps a SwipeableState of OpenState that uses the default anchor spring. It can collect the
 * state's flow toward Closed or report which value the current position resolves to.
 */
package app.bottomsheet;

import java.util.Map;

public final class SwipeableV2State {

   public final SwipeableState<OpenState> swipeableState;

   public SwipeableV2State(OpenState initialValue, kotlin.jvm.functions.Function1<? super OpenState, Boolean> confirmValueChange) {
      swipeableState = new SwipeableState<>(initialValue, ContinuationUtilsKt.swipeDefaultAnchorSpring, confirmValueChange);
   }

	   /**
	    * Always targets Closed, whatever the current value is. Returns COROUTINE_SUSPENDED when
	    * the collection suspends, and Unit otherwise.
	    */
	   public final Object collectAnchors(kotlin.coroutines.Continuation<? super kotlin.Unit> completion) {
	      OpenState initialValue = OpenState.Closed;
	      c1.p1_2<Float> animationSpec = ContinuationUtilsKt.swipeDefaultAnchorSpring;
	      SwipeableState<OpenState> state = this.swipeableState;
	      StateCollector collector = new StateCollector(initialValue, (SwipeableState) state, animationSpec);
	      Object result = state.stateFlow.collect((kotlinx.coroutines.flow.FlowCollector) collector, completion);
	      if (result == ct.a_2.COROUTINE_SUSPENDED) {
	         return result;
	      }
	      return kotlin.Unit.INSTANCE;
	   }

	   /**
	    * A pending dragOffset wins. Otherwise the settle offset is computed with zero velocity and
	    * no maximum, using the current value's anchor, or the live offset when that value has no
	    * anchor. Example: offset 180 with anchors 0 and 400 resolves to whichever anchor
	    * computeOffset picks. If the offset found has no anchor entry, the current value is
	    * returned.
	    */
	   public final OpenState resolveTargetState() {
		  SwipeableState state = this.swipeableState;
		  Float targetOffset = (Float) state.dragOffset.getValue();
		  float nextOffset;
		  if (targetOffset != null) {
		     nextOffset = targetOffset;
		  } else {
		     z1.q2_2 offset = state.offset;
		     float currentOffset = ((Number) offset.getValue()).floatValue();
		     Map anchors = state.anchors();
		     Float lastOffset = SwipeableKt.value(state.currentValue(), anchors);
		     nextOffset = SwipeableKt.computeOffset(currentOffset,
		        lastOffset != null ? lastOffset.floatValue() : ((Number) offset.getValue()).floatValue(),
		        state.anchors().keySet(),
		        (kotlin.jvm.functions.Function2) state.thresholdCalculator.getValue(),
		        0.0F, Float.POSITIVE_INFINITY);
		  }

		  Object targetValue = state.anchors().get(nextOffset);
		  return (OpenState) (targetValue == null ? state.currentValue() : targetValue);
	   }
}
