package app.bottomsheet;

@dt.e_2(
   c = "tormevan.core.ui.components.SwipeableState$snapInternalToOffset$2",
   f = "Swipeable.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SnapInternalSuspendLambda extends dt.i_2 implements kt.p_2 {

   public Object dragScope;
   public final float offset;
   public final SwipeableState<Object> state;

   // Parameter order is offset, completion, state, which differs from the field order.
   public SnapInternalSuspendLambda(float offset, bt.d_2 completion, SwipeableState state2) {
		      super(2, completion);
		      this.offset = offset;
		      this.state = state2;
		   }

		   @Override
		   public final Object invoke(Object p1, Object p2) {
		      return ((SnapInternalSuspendLambda) (Object) this.create((e1.m_2) p1, (bt.d_2) p2)).invokeSuspend(ws.w_2.a);
		   }

		   @Override
		   public final bt.d_2<ws.w_2> create(Object p1, bt.d_2<?> p2) {
		      SnapInternalSuspendLambda lambda = new SnapInternalSuspendLambda(this.offset, p2, this.state);
		      lambda.dragScope = p1;
		      return (bt.d_2<ws.w_2>) (bt.d_2) lambda;
		   }

		   @Override
		   public final Object invokeSuspend(Object result) {
		      b1.j0_2.G(result);
		      e1.m_2 scope = (e1.m_2) this.dragScope;
		      // Drags by the gap between offset and animatedOffset, so it ends at offset. For
		      // example, animated 30 and offset 0 drag by -30.
		      float current = ((Number) this.state.animatedOffset.getValue()).floatValue();
		      scope.a(this.offset - current);
		      return ws.w_2.a;
	   }
}
