/*
 * One-shot suspend action that clears the map filter. It empties the sharing view model's active
 * zone ids, then sets the adapter's vehicle-type selection to an empty list and redraws it.
 */
package app.ui.mapfilter;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

import tormevan.app.features.map.filter.MapFilterDialog;

@DebugMetadata(
   c = "tormevan.app.features.map.filter.MapFilterDialog$initClearAllButton$1$1",
   f = "MapFilterDialog.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ClearAllFilterAction extends SuspendLambda implements Function1<Object, Object> {
   public final MapFilterDialog dialog;

   public ClearAllFilterAction(MapFilterDialog function, Continuation<? super ClearAllFilterAction> continuation) {
      // Arity 1: the only argument is the completion continuation.
      super(1, (Continuation) continuation);
      this.dialog = function;
   }

   @Override
   public final Continuation <Unit> create(Continuation<?> continuation) {
      // Each run gets a fresh instance that shares the same dialog, so no state carries over
      // between clicks.
      return (Continuation)(new ClearAllFilterAction(this.dialog, (Continuation) continuation));
   }

   @Override
   public final Object invoke(Object completion) {
      // Creates a new coroutine instance and runs its body straight away with Unit as the initial
      // result.
      return ((ClearAllFilterAction)(Object)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Rethrows if the coroutine was resumed with a failure, before any filter state is touched.
      ResultKt.throwOnFailure($result);

      this.dialog.getSharingViewModel().activeZoneIds.setValue(EmptyList.INSTANCE);
      VehicleTypeAdapter typeAdapterDialog = this.dialog.adapter;
      if (typeAdapterDialog == null) {
         typeAdapterDialog = null;
      }
      typeAdapterDialog.selectedVehicleTypes = EmptyList.INSTANCE;
      // Assigning the list alone does not redraw the rows; notifyDataSetChanged rebinds all of
      // them so old checks disappear.
      typeAdapterDialog.notifyDataSetChanged();
      return Unit.INSTANCE;
   }
}
