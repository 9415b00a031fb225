package app.bottomsheet;

@dt.e_2(
   c = "tormevan.core.ui.components.SwipeableV2State",
   f = "SwipeableV2.kt",
   l = {289},
   m = "snapTo"
)
public final class SnapToContinuation extends dt.c_2 {

   public Object result;
   public int label;
   public Object target;
   public SwipeState owner;

   public final SwipeState<Object> swipeableState;

   public SnapToContinuation(SwipeState<Object> swipeableState, bt.d_2<? super SnapToContinuation> completion) {
	      super((bt.d_2) completion);
	      this.swipeableState = swipeableState;
	   }

	   @Override
	   public final Object invokeSuspend(Object result) {
	      this.result = result;
	      // Setting the sign bit marks this as a resumed call, so snapTo continues from label
	      // instead of starting over.
	      this.label |= Integer.MIN_VALUE;
	      return this.swipeableState.snapTo((Object)null, this);
	   }
   }
