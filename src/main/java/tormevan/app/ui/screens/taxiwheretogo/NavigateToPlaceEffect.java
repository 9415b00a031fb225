/*
 * Handles a choose-place-on-map result for the taxi where-to-go screen. The result's place becomes
 * the start or end place on the view model, and the callback is then told which one was set.
 * create stores the result in a copy that keeps the view model and callback. invoke casts, creates
 * and runs that copy with Unit.
 */
package tormevan.app.ui.screens.taxiwheretogo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import tormevan.app.data.taxi.Place;
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapViewModel;
import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$observeNavigationResult$2$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigateToPlaceEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   // Despite its name, this holds the ChoosePlaceOnMapResult passed through create, not a
   // CoroutineScope.
   public Object scope;
   public final TaxiWhereToGoViewModel viewModel;
   public final Function1<Boolean, Unit> onResult;

   public NavigateToPlaceEffect(final TaxiWhereToGoViewModel viewModel, final Function1<? super Boolean, Unit> onResult, final Continuation<? super NavigateToPlaceEffect> continuation) {
      super(2, (Continuation) continuation);
      this.viewModel = viewModel;
      // Narrowing the wildcard type is fine because the callback only ever receives a Boolean.
      this.onResult = (Function1<Boolean, Unit>) onResult;
   }

   @Override
   public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
      NavigateToPlaceEffect effect = new NavigateToPlaceEffect(this.viewModel, this.onResult, (Continuation) continuation);
      effect.scope = value;
      return (Continuation<Unit>) (Continuation) effect;
   }

   @Override
   public final Object invoke(final Object value, final Object continuation) {
      // A value that is not a ChoosePlaceOnMapResult fails here with ClassCastException.
      return ((NavigateToPlaceEffect) (Object) this.create((ChoosePlaceOnMapViewModel.ChoosePlaceOnMapResult) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      ResultKt.throwOnFailure(value);
      ChoosePlaceOnMapViewModel.ChoosePlaceOnMapResult result = (ChoosePlaceOnMapViewModel.ChoosePlaceOnMapResult) this.scope;
      boolean isPickup = result.isPickup;
      TaxiWhereToGoViewModel viewModel = this.viewModel;
      Place place = result.place;
      // For example, isPickup true makes the place the start; false makes it the end. No third
      // case exists.
      if (isPickup) {
         viewModel.setStartPlace(place);
      } else {
         viewModel.setEndPlace(place);
      }
      // Runs only after the place is set, so the callback sees the view model already updated.
      this.onResult.invoke(result.isPickup);
      return Unit.INSTANCE;
   }
}
