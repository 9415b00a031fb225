package tormevan.app.ui.screens.sahrepromocode;

import app.slide.j0_2;
import app.coroutines.d_2;
import dt.i_2;
import kt.p_2;
import ws.w_2;
import wt.e0_2;

/**
 * Startup effect for the share promo code screen. create copies the view model into a fresh
 * instance and keeps the incoming value as scope.
 */
@dt.e_2(c = "tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel$container$2$1", f = "SharePromoCodeViewModel.kt", l = {}, m = "invokeSuspend")
public final class SharePromoCodeStartupEffect extends i_2 implements p_2 {
   public Object scope;
   public final SharePromoCodeViewModel viewModel;

   public SharePromoCodeStartupEffect(final SharePromoCodeViewModel viewModel, final d_2<? super SharePromoCodeStartupEffect> continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final d_2<w_2> create(final Object value, final d_2<?> continuation) {
      SharePromoCodeStartupEffect effect = new SharePromoCodeStartupEffect(this.viewModel, (d_2) continuation);
      effect.scope = value;
      return (d_2<w_2>) (d_2) effect;
   }

   @Override
   public final Object invoke(final Object value, final Object continuation) {
      return ((SharePromoCodeStartupEffect) (Object) this.create((e0_2) value, (d_2) continuation)).invokeSuspend(w_2.a);
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      j0_2.G(value);
      // create accepts any Object, but this cast throws ClassCastException unless scope is an
      // e0_2.
      e0_2 scope = (e0_2) this.scope;
      SharePromoCodeViewModel viewModel = this.viewModel;
      wt.f_2.h(scope, null, 0, new SharePromoCodeStartupJob(viewModel, null), 3);
      return w_2.a;
   }
}
