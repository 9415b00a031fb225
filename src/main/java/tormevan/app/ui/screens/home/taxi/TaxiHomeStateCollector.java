/*
 * Handles the result of cancelling a scheduled ride for the taxi home view model. It stores the
 * result's scheduled-ride info in the ride status state and, when the home screen is requesting a
 * ride without the calendar open, asks the map controller to reload taxi classes for the current
 * start and end places. The invoke argument here is the result, while the coroutine scope is
 * captured at construction and reused by every instance create makes.
 */
package tormevan.app.ui.screens.home.taxi;

import kotlin.ResultKt;

import app.taxi.cancel.TaxiCancelScheduledRideResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.ui.taxi.NoOpActionOne;
import app.ui.taxi.NoOpActionTwo;

@DebugMetadata(
   c = "tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel$observeNavigationResult$6$1",
   f = "TaxiHomeViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TaxiHomeStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CoroutineScope scope;
   public final TaxiHomeViewModel viewModel;
   public Object result;

   public TaxiHomeStateCollector(TaxiHomeViewModel viewModel, CoroutineScope scope, Continuation<? super TaxiHomeStateCollector> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
      this.scope = scope;
   }

   @Override
   public final Continuation<Unit> create(Object result, Continuation<?> completion) {
      TaxiHomeStateCollector collector = new TaxiHomeStateCollector(this.viewModel, this.scope, (Continuation) completion);
      collector.result = result;
      return (Continuation<Unit>) (Continuation) collector;
   }

   @Override
   public final Object invoke(Object result, Object completion) {
      return ((TaxiHomeStateCollector) (Object) this.create((TaxiCancelScheduledRideResult) result, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      ResultKt.throwOnFailure(value);
      TaxiCancelScheduledRideResult cancelResult = (TaxiCancelScheduledRideResult) this.result;
      TaxiHomeViewModel viewModel = this.viewModel;
      // Written before the home state is read, so the status is updated even when no reload
      // follows.
      viewModel.rideStatusState.setValue(cancelResult.getScheduledRideInfo());
      TaxiHomeState homeState = (TaxiHomeState) viewModel.homeUiState.getValue();
      // Reload the ride request for the current places unless the calendar is shown
      if (homeState instanceof TaxiHomeState.RequestRide && !((TaxiHomeState.RequestRide) homeState).getCalendar()) {
         CoroutineScope scope = this.scope;
         RequestTaxiRideController mapState = viewModel.mapState;
         RequestTaxiRideController.StartEndPlace places = (RequestTaxiRideController.StartEndPlace) mapState.getStartEndPlace().getValue();
         // A null pair means no places are set, and the request is skipped.
         if (places != null) {
            // The no-op objects fill the two callback slots, so this reload reports nothing back.
            mapState.requestTaxiClasses(scope, places.getStart(), places.getEnd(), NoOpActionOne.INSTANCE, NoOpActionTwo.INSTANCE);
         }
      }

      return Unit.INSTANCE;
   }
}
