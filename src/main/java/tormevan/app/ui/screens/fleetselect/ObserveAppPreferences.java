package tormevan.app.ui.screens.fleetselect;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine SelectFleetInitCollector launches to observe the selected fleet id in the app preferences (observeAppPreferences).
 */
public final class ObserveAppPreferences extends SuspendLambda implements Function2<Object, Object, Object> {
   public int label;
   public final SelectFleetViewModel viewModel;

   public ObserveAppPreferences(SelectFleetViewModel viewModel, Continuation<? super ObserveAppPreferences> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new ObserveAppPreferences(this.viewModel, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ObserveAppPreferences) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      switch (this.label) {
         case 0:
            ResultKt.throwOnFailure(result);
            this.label = 1;
            if (ObserveAppPreferencesContinuationKt.observeAppPreferences(this.viewModel, this) == suspended) {
               return suspended;
            }
            break;
         case 1:
            ResultKt.throwOnFailure(result);
            break;
         default:
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }
      return Unit.INSTANCE;
   }
}
