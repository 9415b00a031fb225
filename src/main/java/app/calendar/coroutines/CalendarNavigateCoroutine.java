/*
 * Two-argument suspend lambda that runs after the confirm action succeeds. It asks the view
 * model's navigator to pop back to the calendar route and passes a CalendarResult holding the
 * chosen start and end dates under the "RentalCalendarResult" key. The view model and both date
 * strings are captured at construction, and create copies them into every new instance.
 */
package app.calendar.coroutines;

import app.ui.navigation.NavigationCommand;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.calendar.CalendarViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.calendar.CalendarViewModel$onConfirmButtonClick$3", f = "CalendarViewModel.kt", l = {}, m = "invokeSuspend")
public final class CalendarNavigateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CalendarViewModel model;
    // Start and end of the selected range, kept as strings and passed unchanged into the
    // CalendarResult.
    public final String startDate;
    public final String endDate;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Unit argument only matches the caller's signature; create does not read it.
        return ((CalendarNavigateCoroutine) (Object) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Builds a single navigation command from the route pattern with its placeholder unfilled
        // and the result item; the two boolean flags and the null third argument of the item are
        // passed as they stand.
        model.navigator().navigate(new NavigationCommand.PopBackStackUpTo("calendarRoute/{argumentPlaceholder}", true, new NavigationCommand.NavigationResultItem("RentalCalendarResult", new CalendarResult(startDate, endDate), null), false));
        return Unit.INSTANCE;
    }

    public CalendarNavigateCoroutine(CalendarViewModel model, String startDate, String endDate, Continuation<? super CalendarNavigateCoroutine> continuation) {
        super(2, (Continuation) continuation);

        this.model = model;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
        String startDate = this.startDate;
        String endDate = this.endDate;
        return (Continuation) new CalendarNavigateCoroutine(model, startDate, endDate, (Continuation) continuation);
    }
}
