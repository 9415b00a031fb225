package tormevan.app.ui.screens.registration;

import app.slide.j0_2;
import app.coroutines.d_2;
import dt.i_2;
import kt.p_2;
import startup.RegistrationScopeStartupJob;
import ws.w_2;
import wt.e0_2;

/**
 * Startup effect for the registration screen. Each run is a fresh instance made by create, which
 * keeps the view model and stores the incoming value as scope.
 */
@dt.e_2(c = "tormevan.app.ui.screens.registration.RegistrationViewModel$container$1$1", f = "RegistrationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RegistrationStartupEffect extends i_2 implements p_2 {
   public Object scope;
   public final RegistrationViewModel viewModel;

   public RegistrationStartupEffect(final RegistrationViewModel viewModel, final d_2<? super RegistrationStartupEffect> continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final d_2<w_2> create(final Object value, final d_2<?> continuation) {
      RegistrationStartupEffect effect = new RegistrationStartupEffect(this.viewModel, (d_2) continuation);
      effect.scope = value;
      return (d_2<w_2>) (d_2) effect;
   }

   @Override
   public final Object invoke(final Object value, final Object continuation) {
      return ((RegistrationStartupEffect) (Object) this.create((e0_2) value, (d_2) continuation)).invokeSuspend(w_2.a);
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      j0_2.G(value);
      e0_2 scope = (e0_2) this.scope;
      RegistrationViewModel viewModel = this.viewModel;
      // All four jobs share one scope, and only the last is also given that scope itself.
      wt.f_2.h(scope, null, 0, new FirstRegistrationStartupJob(viewModel, null), 3);
      wt.f_2.h(scope, null, 0, new SecondRegistrationStartupJob(viewModel, null), 3);
      wt.f_2.h(scope, null, 0, new ThirdRegistrationStartupJob(viewModel, null), 3);
      wt.f_2.h(scope, null, 0, new RegistrationScopeStartupJob(viewModel, scope, null), 3);
      return w_2.a;
   }
}
