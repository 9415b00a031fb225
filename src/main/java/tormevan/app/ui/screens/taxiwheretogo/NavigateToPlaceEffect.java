package tormevan.app.ui.screens.taxiwheretogo;

import app.slide.j0_2;
import app.coroutines.d_2;
import dt.i_2;
import kt.l_2;
import kt.p_2;
import tormevan.app.data.taxi.Place;
import tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMapViewModel;
import ws.w_2;

/**
 * Applies a place chosen on the map. Despite its name, scope holds the ChoosePlaceOnMapResult
 * passed to create.
 */
@dt.e_2(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$observeNavigationResult$2$1", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class NavigateToPlaceEffect extends i_2 implements p_2 {
   public Object scope;
   public final TaxiWhereToGoViewModel viewModel;
   public final l_2<Boolean, w_2> onResult;

   public NavigateToPlaceEffect(final TaxiWhereToGoViewModel viewModel, final l_2<? super Boolean, w_2> onResult, final d_2<? super NavigateToPlaceEffect> continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.onResult = (l_2<Boolean, w_2>) onResult;
   }

   @Override
   public final d_2<w_2> create(final Object value, final d_2<?> continuation) {
      NavigateToPlaceEffect effect = new NavigateToPlaceEffect(this.viewModel, this.onResult, (d_2) continuation);
      effect.scope = value;
      return (d_2<w_2>) (d_2) effect;
   }

   @Override
   public final Object invoke(final Object value, final Object continuation) {
      return ((NavigateToPlaceEffect) (Object) this.create((ChoosePlaceOnMapViewModel.ChoosePlaceOnMapResult) value, (d_2) continuation)).invokeSuspend(w_2.a);
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      j0_2.G(value);
      ChoosePlaceOnMapViewModel.ChoosePlaceOnMapResult result = (ChoosePlaceOnMapViewModel.ChoosePlaceOnMapResult) this.scope;
      boolean isPickup = result.isPickup;
      TaxiWhereToGoViewModel viewModel = this.viewModel;
      Place place = result.place;
      // isPickup decides whether the place replaces the pickup or the destination. The other one
      // is left as it was.
      if (isPickup) {
         viewModel.selectPickupPlace(place);
      } else {
         viewModel.selectDestinationPlace(place);
      }
      // The callback runs only after the place has been applied, and it receives the same flag.
      this.onResult.invoke(result.isPickup);
      return w_2.a;
   }
}
