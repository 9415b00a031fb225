/*
 * Runs once with a CoroutineScope and starts four child jobs in that scope for the registration
 * view model, then returns at once without waiting for any of them. The scope passed to create is
 * stored in a fresh instance. invoke casts its argument to CoroutineScope, builds that instance
 * and runs invokeSuspend with Unit.
 */
package tormevan.app.ui.screens.registration;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import startup.RegistrationScopeStartupJob;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.registration.RegistrationViewModel$container$1$1", f = "RegistrationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RegistrationStartupEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the argument given to create; invokeSuspend casts it back to CoroutineScope, so any
   // other type fails there with ClassCastException.
   public Object scope;
   public final RegistrationViewModel viewModel;

   public RegistrationStartupEffect(final RegistrationViewModel viewModel, final Continuation<? super RegistrationStartupEffect> continuation) {
      super(2, (Continuation<Object>) (Continuation) continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
      RegistrationStartupEffect effect = new RegistrationStartupEffect(this.viewModel, (Continuation) continuation);
      effect.scope = value;
      return (Continuation<Unit>) (Continuation) effect;
   }

   @Override
   public final Object invoke(final Object value, final Object continuation) {
      return ((RegistrationStartupEffect) (Object) this.create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      // Rethrows only when the body is resumed with a failure result; invoke passes Unit, so the
      // launches below go ahead.
      ResultKt.throwOnFailure(value);
      CoroutineScope scope = (CoroutineScope) this.scope;
      RegistrationViewModel viewModel = this.viewModel;
      // An empty context and default start mean each job takes the scope's context and is
      // scheduled right away. None is joined, so this code fixes no order among the four.
      kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FirstRegistrationStartupJob(viewModel, null));
      kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SecondRegistrationStartupJob(viewModel, null));
      kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ThirdRegistrationStartupJob(viewModel, null));
      // Unlike the three jobs above, this one is also handed the scope itself, besides the view
      // model.
      kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RegistrationScopeStartupJob(viewModel, scope, null));
      return Unit.INSTANCE;
   }
}
