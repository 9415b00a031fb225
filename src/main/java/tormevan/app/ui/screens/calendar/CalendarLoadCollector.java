/*
 * Starts the calendar's month loading when the view model's current state holds no months, and
 * otherwise does nothing. invoke binds the coroutine scope into a new instance via create and
 * calls invokeSuspend; that body only reads state and launches, so it finishes without suspending,
 * and loading continues in the launched child.
 */
package tormevan.app.ui.screens.calendar;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   c = "tormevan.app.ui.screens.calendar.CalendarViewModel$container$1$1",
   f = "CalendarViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CalendarLoadCollector extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final CalendarViewModel viewModel;

   public CalendarLoadCollector(CalendarViewModel viewModel, Continuation<? super CalendarLoadCollector> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
      CalendarLoadCollector collector = new CalendarLoadCollector(this.viewModel, (Continuation) completion);
      collector.scope = scope;
      return (Continuation<Unit>) (Continuation) collector;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((CalendarLoadCollector) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      CoroutineScope scope = (CoroutineScope) this.scope;
      CalendarViewModel viewModel = this.viewModel;
      // Load months only when nothing has been loaded yet
      if (((CalendarViewModel.ViewState) viewModel.getState().getState().getValue()).getMonths().isEmpty()) {
         // The empty context adds nothing to the scope's own, and DEFAULT start schedules the
         // child at once; the emptiness check is read first, so a later run after months arrive
         // launches nothing.
         kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProduceMonthsCoroutine(viewModel));
      }

      return Unit.INSTANCE;
   }
}
