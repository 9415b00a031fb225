/*
 * Coroutine body that sets the stations switch from the sharing view model's isLoading value,
 * which FilterCheckedListener writes. It reads the value once per run and does not observe later
 * changes. Each launch via invoke creates a fresh instance holding the same switch and dialog.
 */
package app.ui.mapfilter;

import kotlin.ResultKt;

import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

import tormevan.app.features.map.filter.MapFilterDialog;

@DebugMetadata(
   c = "tormevan.app.features.map.filter.MapFilterDialog$initShowStations$1$1$1",
   f = "MapFilterDialog.kt",
   l = {},
   m = "invokeSuspend"
)
public final class StationsSwitchSync extends SuspendLambda implements Function2<Object, Object, Object> {
   public final MapFilterDialog dialog;
   public final SwitchMaterial switchView;

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope argument is cast to CoroutineScope but never used; a new instance runs at once
      // with Unit.
      return ((StationsSwitchSync)(Object)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public StationsSwitchSync(SwitchMaterial switchMaterial, MapFilterDialog function, Continuation<? super StationsSwitchSync> continuation) {
      // Arity 2: a receiver scope and the completion continuation.
      super(2, (Continuation) continuation);
      this.switchView = switchMaterial;
      this.dialog = function;
   }

   @Override
   public final Continuation <Unit> create(Object value, Continuation<?> continuation) {
      // Only the switch and dialog carry over into the copy; the value argument is dropped.
      return (Continuation)(new StationsSwitchSync(this.switchView, this.dialog, (Continuation) continuation));
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // If the coroutine resumed with a failure, this rethrows it first.
      ResultKt.throwOnFailure($result);

      // Unboxing throws NullPointerException if isLoading holds null.
      boolean checked = (Boolean)this.dialog.getSharingViewModel().isLoading.getValue();
      this.switchView.setChecked(checked);
      return Unit.INSTANCE;
   }
}
