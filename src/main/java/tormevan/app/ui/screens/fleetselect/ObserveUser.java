/*
 * Runs observeUser as a FleetObserver. create makes a new coroutine holding the same view model
 * and the given completion. observe hands this coroutine to observeUser, which resumes it after a
 * suspension.
 */
package tormevan.app.ui.screens.fleetselect;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The coroutine SelectFleetInitCollector launches to observe the current user's fleets (observeUser).
 */
public final class ObserveUser extends FleetObserver {
   public ObserveUser(SelectFleetViewModel viewModel, Continuation<? super ObserveUser> completion) {
      super(viewModel, completion);
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new ObserveUser(this.viewModel, (Continuation) completion);
   }

   @Override
   protected final Object observe() {
      return ObserveUserContinuationKt.observeUser(this.viewModel, this);
   }
}
