/*
 * Suspend lambda that moves a SwipeableState so its animated offset reaches a fixed target offset.
 * It does this by sending the gap as one delta to the e1.m_2 scope it receives. create copies the
 * captured offset and state into a fresh instance and stores the scope argument. invoke creates
 * that instance and runs it at once with Unit. The body has no suspension point, so a single
 * invokeSuspend call completes it.
 */
package app.bottomsheet;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   c = "tormevan.core.ui.components.SwipeableState$snapInternalToOffset$2",
   f = "Swipeable.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SnapInternalSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {

   public Object dragScope;
   public final float offset;
   public final SwipeableState<Object> state;

   public SnapInternalSuspendLambda(float offset, kotlin.coroutines.Continuation completion, SwipeableState state2) {
		      super(2, completion);
		      this.offset = offset;
		      this.state = state2;
		   }

		   @Override
		   public final Object invoke(Object p1, Object p2) {
		      // The first argument must be an e1.m_2, and the cast fails otherwise.
		      return ((SnapInternalSuspendLambda) (Object) this.create((e1.m_2) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
		   }

		   @Override
		   public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object p1, kotlin.coroutines.Continuation<?> p2) {
		      SnapInternalSuspendLambda lambda = new SnapInternalSuspendLambda(this.offset, p2, this.state);
		      lambda.dragScope = p1;
		      return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) lambda;
		   }

		   @Override
		   public final Object invokeSuspend(Object result) {
		      // If the result passed in holds a failure, it is rethrown before any offset change.
		      kotlin.ResultKt.throwOnFailure(result);
		      e1.m_2 scope = (e1.m_2) this.dragScope;
		      // The current offset is read when the lambda runs, not when it is created. Example:
		      // target 300 and current 120 send 180 to scope.a.
		      float current = ((Number) this.state.animatedOffset.getValue()).floatValue();
		      scope.a(this.offset - current);
		      return kotlin.Unit.INSTANCE;
	   }
}
