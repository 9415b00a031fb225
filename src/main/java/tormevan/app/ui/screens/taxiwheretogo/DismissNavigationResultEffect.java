/*
 * Handles a Boolean navigation result for the taxi where-to-go screen by setting the view model's
 * isSubmitting back to FALSE. The Boolean's own value is never read, so true and false give the
 * same outcome.
 */
package tormevan.app.ui.screens.taxiwheretogo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$observeNavigationResult$1$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class DismissNavigationResultEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TaxiWhereToGoViewModel viewModel;

   public DismissNavigationResultEffect(final TaxiWhereToGoViewModel viewModel, final Continuation<? super DismissNavigationResultEffect> continuation) {
      super(2, (Continuation) continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
      // The incoming value is dropped; the new instance keeps only the view model.
      return (Continuation<Unit>) (Continuation) (new DismissNavigationResultEffect(this.viewModel, (Continuation) continuation));
   }

   @Override
   public final Object invoke(final Object value, final Object continuation) {
      // Unboxing means a null value throws NullPointerException. A non-Boolean value throws
      // ClassCastException before the body runs.
      return ((DismissNavigationResultEffect) (Object) this.create(((Boolean) value).booleanValue(), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      ResultKt.throwOnFailure(value);
      // Runs whatever result arrived, so any delivered result clears the submitting flag.
      this.viewModel.isSubmitting().setValue(Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
