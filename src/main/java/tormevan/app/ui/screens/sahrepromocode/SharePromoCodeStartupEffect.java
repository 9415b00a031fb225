/*
 * Runs once with a CoroutineScope and launches a single startup job for the share-promo-code view
 * model in that scope, returning without waiting for it. create copies the view model into a new
 * instance and stores the scope argument. invoke casts the argument, creates that instance and
 * runs its body with Unit.
 */
package tormevan.app.ui.screens.sahrepromocode;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.sahrepromocode.SharePromoCodeViewModel$container$2$1", f = "SharePromoCodeViewModel.kt", l = {}, m = "invokeSuspend")
public final class SharePromoCodeStartupEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   // Set only by create and read once in invokeSuspend; a directly constructed instance has it
   // null until create runs.
   public Object scope;
   public final SharePromoCodeViewModel viewModel;

   public SharePromoCodeStartupEffect(final SharePromoCodeViewModel viewModel, final Continuation<? super SharePromoCodeStartupEffect> continuation) {
      super(2, (Continuation) continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
      SharePromoCodeStartupEffect effect = new SharePromoCodeStartupEffect(this.viewModel, (Continuation) continuation);
      effect.scope = value;
      return (Continuation<Unit>) (Continuation) effect;
   }

   @Override
   public final Object invoke(final Object value, final Object continuation) {
      return ((SharePromoCodeStartupEffect) (Object) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      // A failure result would be rethrown here; invoke always resumes with Unit.
      ResultKt.throwOnFailure(value);
      // create accepts any Object, but this cast throws ClassCastException unless scope is an
      // CoroutineScope.
      CoroutineScope scope = (CoroutineScope) this.scope;
      SharePromoCodeViewModel viewModel = this.viewModel;
      // The job gets the view model and a null continuation; it is not joined, so this body
      // finishes before the job necessarily runs.
      kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SharePromoCodeStartupJob(viewModel, null));
      return Unit.INSTANCE;
   }
}
