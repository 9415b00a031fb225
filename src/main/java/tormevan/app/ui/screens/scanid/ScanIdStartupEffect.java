package tormevan.app.ui.screens.scanid;

import app.slide.j0_2;
import app.coroutines.d_2;
import camera.NoCameraFoundResultHandler;
import dt.i_2;
import kt.p_2;
import app.navigation2.NavigationResultType;
import tormevan.core.extensions.LifecycleExtensionsKt2;
import ws.w_2;
import wt.e0_2;

/**
 * Startup effect for the scan ID screen. create keeps the view model and stores the incoming value
 * as scope.
 */
@dt.e_2(c = "tormevan.app.ui.screens.scanid.ScanIdViewModel$container$1$1", f = "ScanIdViewModel.kt", l = {}, m = "invokeSuspend")
public final class ScanIdStartupEffect extends i_2 implements p_2 {
   public Object scope;
   public final ScanIdViewModel viewModel;

   public ScanIdStartupEffect(final ScanIdViewModel viewModel, final d_2<? super ScanIdStartupEffect> continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final d_2<w_2> create(final Object value, final d_2<?> continuation) {
      ScanIdStartupEffect effect = new ScanIdStartupEffect(this.viewModel, (d_2) continuation);
      effect.scope = value;
      return (d_2<w_2>) (d_2) effect;
   }

   @Override
   public final Object invoke(final Object value, final Object continuation) {
      return ((ScanIdStartupEffect) (Object) this.create((e0_2) value, (d_2) continuation)).invokeSuspend(w_2.a);
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      j0_2.G(value);
      e0_2 scope = (e0_2) this.scope;
      ScanIdViewModel viewModel = this.viewModel;
      wt.f_2.h(scope, null, 0, new ScanIdStartupJob(viewModel, null), 3);
      // Results are read under the key "scanId", and only NoCameraFoundNavigationResult is
      // handled. The handler runs in the same scope as the startup job.
      LifecycleExtensionsKt2.observeNavigationResult(viewModel.getNavigator().resultsFor("scanId"), NavigationResultType.NoCameraFoundNavigationResult, scope, new NoCameraFoundResultHandler(viewModel, null));
      return w_2.a;
   }
}
