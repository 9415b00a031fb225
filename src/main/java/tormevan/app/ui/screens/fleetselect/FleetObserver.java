/*
 * A coroutine body with two states, shared by the fleet-select observers. invoke gets a fresh copy
 * through the subclass's create and starts it with Unit. invokeSuspend calls observe once, passing
 * on the suspension marker if observe suspends. When resumed at label 1, it only rethrows a failed
 * result and then finishes with Unit.
 */
package tormevan.app.ui.screens.fleetselect;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine that SelectFleetInitCollector launches: it runs one of the view model's observers ([observe]) to its end.
 */
public abstract class FleetObserver extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * label is the resume point. It is set to 1 before observe is called, so a resumption after a
    * suspension finishes instead of calling observe a second time.
    */
   public int label;
   public final SelectFleetViewModel viewModel;

   protected FleetObserver(SelectFleetViewModel viewModel, Continuation<?> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   /** Calls the observer with this coroutine as its continuation. */
   protected abstract Object observe();

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each invoke runs a new instance from create, so its label starts at 0 whatever state this
      // instance is in.
      return ((FleetObserver) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      switch (this.label) {
         case 0:
            ResultKt.throwOnFailure(result);
            this.label = 1;
            if (observe() == suspended) {
               return suspended;
            }
            break;
         case 1:
            ResultKt.throwOnFailure(result);
            break;
         default:
            // Any label other than 0 or 1 means the body was resumed without having been started
            // through invoke.
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }
      return Unit.INSTANCE;
   }
}
