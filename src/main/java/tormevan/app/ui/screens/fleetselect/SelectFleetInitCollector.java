/*
 * Starts two independent observers for the fleet selection view model, one for the user and one
 * for app preferences, as children of the given coroutine scope. The scope arrives through invoke,
 * which binds it into a fresh instance via create before running invokeSuspend; the body only
 * launches, so it returns Unit straight away.
 */
package tormevan.app.ui.screens.fleetselect;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   c = "tormevan.app.ui.screens.fleetselect.SelectFleetViewModel$container$1$1",
   f = "SelectFleetViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SelectFleetInitCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final SelectFleetViewModel viewModel;

   public SelectFleetInitCollector(SelectFleetViewModel viewModel, Continuation<? super SelectFleetInitCollector> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
      SelectFleetInitCollector collector = new SelectFleetInitCollector(this.viewModel, (Continuation) completion);
      collector.scope = scope;
      return (Continuation<Unit>) (Continuation) collector;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SelectFleetInitCollector) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope) this.scope;
      SelectFleetViewModel viewModel = this.viewModel;
      // Both launches use the scope's own context and start at once; the second is not held back
      // by the first, so the two observers run concurrently and may deliver in either order.
      kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveUser(viewModel, null));
      kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveAppPreferences(viewModel, null));
      return Unit.INSTANCE;
   }
}
