/*
 * Suspend lambda that first records a target on a SwipeState and then sends the gap between a
 * requested offset and the current offset to the e1.m_2 scope. create copies the state, target and
 * offset into a fresh instance with the scope attached. invoke runs that instance immediately.
 */
package app.bottomsheet;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "tormevan.core.ui.components.SwipeableV2State$snapTo$2",
   f = "SwipeableV2.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SnapToSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {

   public Object dragScope;
   public final SwipeState<Object> state;
   public final Object target;
   // Boxed, and it must be non-null when the lambda runs, because the subtraction unboxes it.
   public final Float offset;

   public SnapToSuspendLambda(SwipeState<Object> state, Object targetValue, Float offslot, kotlin.coroutines.Continuation<? super SnapToSuspendLambda> completion) {
	      super(2, (kotlin.coroutines.Continuation) completion);
	      this.state = state;
	      this.target = targetValue;
	      this.offset = offslot;
	   }

	   @Override
	   public final Object invoke(Object p1, Object p2) {
	      return ((SnapToSuspendLambda) (Object) this.create((e1.m_2) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
	   }

	   @Override
	   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object p1, kotlin.coroutines.Continuation<?> p2) {
	      SnapToSuspendLambda lambda = new SnapToSuspendLambda(this.state, this.target, this.offset, (kotlin.coroutines.Continuation) p2);
	      lambda.dragScope = p1;
	      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) lambda;
	   }

	   @Override
	   public final Object invokeSuspend(Object result) {
	      kotlin.ResultKt.throwOnFailure(result);
	      e1.m_2 scope = (e1.m_2) this.dragScope;
	      SwipeState<Object> state = this.state;
	      // The target is set before the delta is sent. Example: offset 400 with a current offset
	      // of 250 sends 150.
	      state.setTarget(this.target);
	      scope.a(this.offset - state.currentOffset());
	      return kotlin.Unit.INSTANCE;
   }
}
