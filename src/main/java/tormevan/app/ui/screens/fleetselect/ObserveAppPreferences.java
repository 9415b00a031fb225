/*
 * Runs observeAppPreferences as a FleetObserver. create copies only the view model into a new
 * coroutine bound to the given completion. observe passes this coroutine as the continuation, so
 * its invokeSuspend is resumed when observeAppPreferences finishes after suspending.
 */
package tormevan.app.ui.screens.fleetselect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The coroutine SelectFleetInitCollector launches to observe the selected fleet id in the app preferences (observeAppPreferences).
 */
public final class ObserveAppPreferences extends FleetObserver {
   public ObserveAppPreferences(SelectFleetViewModel viewModel, Continuation<? super ObserveAppPreferences> completion) {
      super(viewModel, completion);
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new ObserveAppPreferences(this.viewModel, (Continuation) completion);
   }

   @Override
   protected final Object observe() {
      return ObserveAppPreferencesContinuationKt.observeAppPreferences(this.viewModel, this);
   }
}
