/*
 * Reacts to the taxi-class response that follows confirming a place on the map. On an error it
 * returns the selected place to the home route, reopens the destination picker and opens an API
 * error dialog; on success it hands the pickup and dropoff places with the response to the ride
 * request and resets the chooser. invoke builds a new instance carrying the captured view model,
 * places and picker result, binds the response via create, and runs invokeSuspend once.
 */
package tormevan.app.ui.screens.home.taxi;

import app.apierror.ApiErrorRouteKt;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.data.taxi.Place;
import tormevan.app.data.taxi.TaxiClassesResponseError;
import tormevan.app.data.taxi.TaxiClassesResponseSuccess;
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs;

import app.taxi.repository.TaxiClassesResponse;

@DebugMetadata(
   c = "tormevan.app.ui.screens.home.taxi.ChoosePlaceOnMap$confirm$3",
   f = "ChoosePlaceOnMap.kt",
   l = {},
   m = "invokeSuspend"
)
public final class TaxiChooseOnMapConfirmCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ChoosePlaceOnMapViewModel chooser;
   public final tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoChooseOnMapResult whereToGo;
   public final Place selectedPlace;
   public final Place pickupPlace;
   public final Place dropoffPlace;
   // The only per-run value; the other fields are copied from this instance by create.
   public Object response;

   public TaxiChooseOnMapConfirmCollector(ChoosePlaceOnMapViewModel chooser, tormevan.app.ui.screens.taxiwheretogo.TaxiWhereToGoChooseOnMapResult whereToGo, Place selectedPlace, Place pickupPlace, Place dropoffPlace, Continuation<? super TaxiChooseOnMapConfirmCollector> completion) {
      super(2, (Continuation) completion);
      this.chooser = chooser;
      this.whereToGo = whereToGo;
      this.selectedPlace = selectedPlace;
      this.pickupPlace = pickupPlace;
      this.dropoffPlace = dropoffPlace;
   }

   @Override
   public final Continuation<Unit> create(Object response, Continuation<?> completion) {
      TaxiChooseOnMapConfirmCollector collector = new TaxiChooseOnMapConfirmCollector(this.chooser, this.whereToGo, this.selectedPlace, this.pickupPlace, this.dropoffPlace, (Continuation) completion);
      collector.response = response;
      return (Continuation<Unit>) (Continuation) collector;
   }

   @Override
   public final Object invoke(Object response, Object completion) {
      return ((TaxiChooseOnMapConfirmCollector) (Object) this.create((TaxiClassesResponse) response, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      TaxiClassesResponse response = (TaxiClassesResponse) this.response;
      // A response that is neither error nor success falls through both branches and changes
      // nothing.
      if (response instanceof TaxiClassesResponseError) {
         // Hand the chosen place back to the home route, reopen the destination picker and show the error
         this.chooser.navigator.setResult$rider(new ChoosePlaceOnMapViewModel.ChoosePlaceOnMapResult(this.whereToGo.chooseStartPlace, this.selectedPlace), "TaxiChooseOnMapResult", "homeRoute");
         this.chooser.openWhereToGo();
         TaxiClassesResponseError error = (TaxiClassesResponseError) response;
         // The dialog gets the error's message and title, with the other arguments passed as fixed
         // values; it is navigated to after the picker is reopened.
         this.chooser.navigator.navigate(ApiErrorRouteKt.route(new ApiErrorDialogArgs(error.getMessage(), null, error.getTitle(), null, "alert.ok", "⚠️", 40, null, false), null));
      } else if (response instanceof TaxiClassesResponseSuccess) {
         // The success path uses pickupPlace and dropoffPlace, while the error path returns
         // selectedPlace; the chooser is reset only after the ride request has the classes.
         this.chooser.requestTaxi.onTaxiClassesLoaded(this.pickupPlace, this.dropoffPlace, (TaxiClassesResponseSuccess) response);
         this.chooser.resetState();
      }

      return Unit.INSTANCE;
   }
}
