/*
 * Handles an error from turning the user's location into a place by ignoring the Throwable and
 * reporting TRUE. create drops the error, and invokeSuspend does nothing beyond the failure check.
 * invoke returns TRUE whatever the body returns.
 */
package tormevan.app.ui.screens.taxiwheretogo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$userLocationToPlace$3", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserLocationErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public UserLocationErrorHandler(final Continuation<? super UserLocationErrorHandler> continuation) {
      super(2, (Continuation) continuation);
   }

   @Override
   public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
      return (Continuation<Unit>) (Continuation) (new UserLocationErrorHandler((Continuation) continuation));
   }

   // The cast throws ClassCastException for a non-Throwable argument. The error itself is never
   // read.
   @Override
   public Object invoke(final Object error, final Object continuation) {
      ((UserLocationErrorHandler) (Object) this.create((Throwable) error, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
      return Boolean.TRUE;
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      // invoke always passes Unit, so this check never throws on that path.
      ResultKt.throwOnFailure(value);
      return Boolean.TRUE;
   }
}
