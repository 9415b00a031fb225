/*
 * Continuation object for SwipeState.snapTo. It holds the resumed result, a label and the target
 * and owner fields, and re-enters snapTo when resumed.
 */
package app.bottomsheet;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "tormevan.core.ui.components.SwipeableV2State",
   f = "SwipeableV2.kt",
   l = {289},
   m = "snapTo"
)
public final class SnapToContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

   public Object result;
   public int label;
   public Object target;
   public SwipeState owner;

   public final SwipeState<Object> swipeableState;

   public SnapToContinuation(SwipeState<Object> swipeableState, kotlin.coroutines.Continuation<? super SnapToContinuation> completion) {
	      super((kotlin.coroutines.Continuation) completion);
	      this.swipeableState = swipeableState;
	   }

	   @Override
	   public final Object invokeSuspend(Object result) {
	      // Stores the resumed value first, then sets the top bit of label. It then calls snapTo
	      // again with a null target and this object as the continuation.
	      this.result = result;
	      this.label |= Integer.MIN_VALUE;
	      return this.swipeableState.snapTo((Object)null, this);
	   }
   }
