package app.bottomsheet;

@dt.e_2(
   c = "tormevan.core.ui.components.SwipeableV2State$snapTo$2",
   f = "SwipeableV2.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SnapToSuspendLambda extends dt.i_2 implements kt.p_2 {

   public Object dragScope;
   public final SwipeState<Object> state;
   public final Object target;
   public final Float offset;

   public SnapToSuspendLambda(SwipeState<Object> state, Object targetValue, Float offslot, bt.d_2<? super SnapToSuspendLambda> completion) {
	      super(2, (bt.d_2) completion);
	      this.state = state;
	      this.target = targetValue;
	      this.offset = offslot;
	   }

	   @Override
	   public final Object invoke(Object p1, Object p2) {
	      return ((SnapToSuspendLambda) (Object) this.create((e1.m_2) p1, (bt.d_2) p2)).invokeSuspend(ws.w_2.a);
	   }

	   @Override
	   public final bt.d_2<ws.w_2> create(Object p1, bt.d_2<?> p2) {
	      // A fresh lambda receives the same state, target and offset, and the drag scope is
	      // stored on it.
	      SnapToSuspendLambda lambda = new SnapToSuspendLambda(this.state, this.target, this.offset, (bt.d_2) p2);
	      lambda.dragScope = p1;
	      return (bt.d_2<ws.w_2>) (bt.d_2) lambda;
	   }

	   @Override
	   public final Object invokeSuspend(Object result) {
	      b1.j0_2.G(result);
	      e1.m_2 scope = (e1.m_2) this.dragScope;
	      SwipeState<Object> state = this.state;
	      // The target is set before the drag, so it is already in place when the offset changes.
	      state.setTarget(this.target);
	      // Drags by the gap, so the offset ends at this.offset. For example, current 40 and
	      // offset 100 drag by 60. A null offset throws when unboxed.
	      scope.a(this.offset - state.currentOffset());
	      return ws.w_2.a;
   }
}
