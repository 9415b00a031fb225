/*
 * Runs once with a CoroutineScope. It launches a startup job for the scan-ID view model and then
 * subscribes a no-camera handler to the navigator's results for "scanId". Both pieces are bound to
 * the same scope. create stores the scope in a copy carrying the view model, and invoke casts,
 * creates and runs that copy with Unit.
 */
package tormevan.app.ui.screens.scanid;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import camera.NoCameraFoundResultHandler;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.navigation2.NavigationResultType;
import tormevan.core.extensions.LifecycleExtensionsKt2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.scanid.ScanIdViewModel$container$1$1", f = "ScanIdViewModel.kt", l = {}, m = "invokeSuspend")
public final class ScanIdStartupEffect extends SuspendLambda implements Function2 {
   // Filled by create from invoke's argument; a non-CoroutineScope value fails the cast in
   // invokeSuspend.
   public Object scope;
   public final ScanIdViewModel viewModel;

   public ScanIdStartupEffect(final ScanIdViewModel viewModel, final Continuation<? super ScanIdStartupEffect> continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
      ScanIdStartupEffect effect = new ScanIdStartupEffect(this.viewModel, (Continuation) continuation);
      effect.scope = value;
      return (Continuation<Unit>) (Continuation) effect;
   }

   @Override
   public final Object invoke(final Object value, final Object continuation) {
      return ((ScanIdStartupEffect) (Object) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      ResultKt.throwOnFailure(value);
      CoroutineScope scope = (CoroutineScope) this.scope;
      ScanIdViewModel viewModel = this.viewModel;
      // Launched, not awaited, so the observation below is set up without waiting for this job.
      kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanIdStartupJob(viewModel, null));
      // Observation uses the key "scanId" and the NoCameraFoundNavigationResult type. It takes the
      // same scope as the job above, and its handler is built on the same view model.
      LifecycleExtensionsKt2.observeNavigationResult(viewModel.getNavigator().resultsFor("scanId"), NavigationResultType.NoCameraFoundNavigationResult, scope, new NoCameraFoundResultHandler(viewModel, null));
      return Unit.INSTANCE;
   }
}
