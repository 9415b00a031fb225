package tormevan.app.ui.screens.taxiwheretogo;

import android.location.Location;

import app.slide.j0_2;
import app.coroutines.d_2;
import dt.i_2;
import he.d0_2;
import i2.b_2;
import i2.h_2;
import i2.n_2;
import kt.p_2;
import q3.i0_2;
import tormevan.app.data.taxi.Place;
import tormevan.app.data.taxi.ReverseGeocodeResponse;
import ws.w_2;
import zt.d2_2;

/**
 * Turns a reverse-geocode response into the pickup place. A response with null details changes
 * nothing.
 */
@dt.e_2(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$userLocationToPlace$2", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReverseGeocodeToPlaceEffect extends i_2 implements p_2 {
   public Object response;
   public final Location location;
   public final TaxiWhereToGoViewModel viewModel;

   public ReverseGeocodeToPlaceEffect(final Location location, final d_2 continuation, final TaxiWhereToGoViewModel viewModel) {
      super(2, continuation);
      this.location = location;
      this.viewModel = viewModel;
   }

   @Override
   public final d_2<w_2> create(final Object value, final d_2<?> continuation) {
      ReverseGeocodeToPlaceEffect effect = new ReverseGeocodeToPlaceEffect(this.location, continuation, this.viewModel);
      effect.response = value;
      return (d_2<w_2>) (d_2) effect;
   }

   @Override
   public final Object invoke(final Object value, final Object continuation) {
      return ((ReverseGeocodeToPlaceEffect) (Object) this.create((ReverseGeocodeResponse) value, (d_2) continuation)).invokeSuspend(w_2.a);
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      TaxiWhereToGoViewModel viewModel = this.viewModel;
      j0_2.G(value);
      ReverseGeocodeResponse response = (ReverseGeocodeResponse) this.response;
      if (response.details != null) {
         String address = response.address;
         Location location = this.location;
         // A null address becomes an empty string. The constructor takes longitude before
         // latitude.
         Place place = new Place(address == null ? "" : address, location.getLongitude(), location.getLatitude(), response.details);
         // The place is written inside a nested mutable snapshot that is applied at once
         h_2 currentSnapshot = n_2.h();
         b_2 mutableSnapshot;
         if (currentSnapshot instanceof b_2) {
            mutableSnapshot = (b_2) currentSnapshot;
         } else {
            mutableSnapshot = null;
         }
         b_2 nestedSnapshot;
         // Throws IllegalStateException when the current snapshot is not a b_2 or z returns null.
         // In that case neither the place nor the text field is written.
         if (mutableSnapshot == null || (nestedSnapshot = mutableSnapshot.z(null, null)) == null) {
            throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
         }
         try {
            h_2 previousSnapshot = nestedSnapshot.i();
            try {
               rt.i_2<Object> property = TaxiWhereToGoViewModel.delegatedProperties[0];
               viewModel.pickupPlaceDelegate.setValue(property, place);
            } finally {
               // Runs even if setValue throws, passing back the snapshot that i() returned.
               h_2.o(previousSnapshot);
            }
            nestedSnapshot.t().a();
         } finally {
            // c() is called on every path, including when a() throws.
            nestedSnapshot.c();
         }
         // Reached only if the snapshot block completed. For a 7-character address both arguments
         // to d0_2.d are 7, and an empty address gives 0 and 0.
         d2_2 textFieldState = viewModel.pickupTextFieldValue;
         i0_2 currentValue = (i0_2) textFieldState.getValue();
         String text = place.address;
         int length = text.length();
         // Cursor is placed at the end of the new text
         textFieldState.setValue(i0_2.a(currentValue, text, d0_2.d(length, length), 4));
      }
      return w_2.a;
   }
}
