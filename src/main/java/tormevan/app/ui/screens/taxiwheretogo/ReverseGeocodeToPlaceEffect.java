/*
 * Turns a reverse-geocode response for a given Location into a Place and makes it the pickup place
 * on the taxi where-to-go view model. It also rewrites the pickup text field to the place's
 * address. If the response has no details, nothing changes. create stores the response in a copy
 * that keeps the location and view model, and invoke casts, creates and runs that copy with Unit.
 */
package tormevan.app.ui.screens.taxiwheretogo;

import android.location.Location;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import he.d0_2;
import i2.b_2;
import i2.h_2;
import i2.n_2;
import kotlin.jvm.functions.Function2;
import q3.i0_2;
import tormevan.app.data.taxi.Place;
import tormevan.app.data.taxi.ReverseGeocodeResponse;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoViewModel$userLocationToPlace$2", f = "TaxiWhereToGoViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReverseGeocodeToPlaceEffect extends SuspendLambda implements Function2<Object, Object, Object> {
   // Holds the ReverseGeocodeResponse given to create; it is cast back in invokeSuspend.
   public Object response;
   public final Location location;
   public final TaxiWhereToGoViewModel viewModel;

   // Note the argument order: the continuation sits between the location and the view model.
   public ReverseGeocodeToPlaceEffect(final Location location, final Continuation continuation, final TaxiWhereToGoViewModel viewModel) {
      super(2, continuation);
      this.location = location;
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
      ReverseGeocodeToPlaceEffect effect = new ReverseGeocodeToPlaceEffect(this.location, continuation, this.viewModel);
      effect.response = value;
      return (Continuation<Unit>) (Continuation) effect;
   }

   @Override
   public final Object invoke(final Object value, final Object continuation) {
      return ((ReverseGeocodeToPlaceEffect) (Object) this.create((ReverseGeocodeResponse) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object value) {
      TaxiWhereToGoViewModel viewModel = this.viewModel;
      ResultKt.throwOnFailure(value);
      ReverseGeocodeResponse response = (ReverseGeocodeResponse) this.response;
      // When details is null the method skips every write and just returns Unit.
      if (response.details != null) {
         String address = response.address;
         Location location = this.location;
         // A null address becomes an empty string. Longitude is passed before latitude, in that
         // order, to the Place constructor.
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
         // Throws if the current object is not a b_2, or if z returns null, so the pickup place is
         // never written outside it.
         if (mutableSnapshot == null || (nestedSnapshot = mutableSnapshot.z(null, null)) == null) {
            throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
         }
         // The finally blocks call h_2.o with the value i returned, then c on the nested object.
         // Both run even if setValue throws, and in that case the t().a() call is skipped.
         try {
            h_2 previousSnapshot = nestedSnapshot.i();
            try {
               // The first entry of delegatedProperties is the property key used for the
               // pickup-place delegate.
               rt.i_2<Object> property = TaxiWhereToGoViewModel.delegatedProperties[0];
               viewModel.pickupPlaceDelegate.setValue(property, place);
            } finally {
               h_2.o(previousSnapshot);
            }
            nestedSnapshot.t().a();
         } finally {
            nestedSnapshot.c();
         }
         // This update runs after the nested block above, so the pickup place is already set
         // before the text changes.
         MutableStateFlow textFieldState = viewModel.pickupTextFieldValue;
         i0_2 currentValue = (i0_2) textFieldState.getValue();
         // For an 11-character address, both arguments to d0_2.d below are 11.
         String text = place.address;
         int length = text.length();
         // Cursor is placed at the end of the new text
         textFieldState.setValue(i0_2.a(currentValue, text, d0_2.d(length, length), 4));
      }
      return Unit.INSTANCE;
   }
}
