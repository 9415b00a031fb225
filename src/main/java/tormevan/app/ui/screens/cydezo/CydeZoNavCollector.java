/*
 * Subscribes the view model to two kinds of navigation results delivered to its route: API errors
 * and a no-camera-found signal, each with its own handler built around the same view model. invoke
 * binds the coroutine scope into a new instance through create, and invokeSuspend runs once,
 * registering both subscriptions and returning Unit without suspending.
 */
package tormevan.app.ui.screens.cydezo;

import kotlin.ResultKt;

import app.cydezo.NavigationResultCollector;
import cydezo.NoCameraFoundResultCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.navigation2.NavigationResultType;

import tormevan.core.extensions.NavigationResultExtensionsKt;

@DebugMetadata(
   c = "tormevan.app.ui.screens.cydezo.CydeZoViewModel$container$1$1",
   f = "CydeZoViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CydeZoNavCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final CydeZoViewModel viewModel;

   public CydeZoNavCollector(CydeZoViewModel viewModel, Continuation<? super CydeZoNavCollector> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
      CydeZoNavCollector collector = new CydeZoNavCollector(this.viewModel, (Continuation) completion);
      collector.scope = scope;
      return (Continuation<Unit>) (Continuation) collector;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CydeZoNavCollector) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope) this.scope;
      CydeZoViewModel viewModel = this.viewModel;
      // The route is given in its pattern form with the placeholder, the same string both times,
      // so both result types are collected for one route; each handler gets a null continuation
      // and the shared scope.
      NavigationResultExtensionsKt.collectResult(viewModel.getNavigation().route("cydeZoRoute/{argumentPlaceholder}"), NavigationResultType.ApiErrorNavigationResult, scope, new NavigationResultCollector(viewModel, null));
      NavigationResultExtensionsKt.collectResult(viewModel.getNavigation().route("cydeZoRoute/{argumentPlaceholder}"), NavigationResultType.NoCameraFoundNavigationResult, scope,
            new NoCameraFoundResultCollector(viewModel, null));
      return Unit.INSTANCE;
   }
}
