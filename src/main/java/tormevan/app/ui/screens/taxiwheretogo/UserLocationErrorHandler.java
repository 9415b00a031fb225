package tormevan.app.ui.screens.taxiwheretogo;

import app.slide.j0_2;
import app.coroutines.d_2;
import dt.i_2;
import kt.p_2;
import ws.w_2;

/**
 * Error handler for the user location lookup. The Throwable is cast, then neither stored nor
 * inspected.
 */
@dt.e_2(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$userLocationToPlace$3", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class UserLocationErrorHandler extends i_2 implements p_2 {
   public UserLocationErrorHandler(final d_2<? super UserLocationErrorHandler> continuation) {
      super(2, continuation);
   }

   @Override
   public final d_2<w_2> create(final Object value, final d_2<?> continuation) {
      return (d_2<w_2>) (d_2) (new UserLocationErrorHandler((d_2) continuation));
   }

   @Override
   public Object invoke(final Object error, final Object continuation) {
      ((UserLocationErrorHandler) (Object) this.create((Throwable) error, (d_2) continuation)).invokeSuspend(w_2.a);
      // Always returns TRUE, whichever error arrived and whatever invokeSuspend yields.
      return Boolean.TRUE;
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      j0_2.G(value);
      return Boolean.TRUE;
   }
}
