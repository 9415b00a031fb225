/*
 * Suspend lambda for the calendar's confirm click. Each run posts a CalendarFlagUpdate carrying
 * true to the calendar view model and then finishes with Unit. Its only argument is a
 * continuation, so invoke first builds a fresh copy through create and then runs that copy's body.
 */
package app.calendar.coroutines;

import app.ui.base.EventStore;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.calendar.CalendarFlagUpdate;
import tormevan.app.ui.screens.calendar.CalendarViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.calendar.CalendarViewModel$onConfirmButtonClick$1", f = "CalendarViewModel.kt", l = {}, m = "invokeSuspend")
public final class CalendarConfirmCoroutine extends SuspendLambda implements Function1<Object, Object> {

    // The view model captured when the lambda is built; create hands the same one to every copy it
    // makes.
    public final CalendarViewModel model;


    @Override
    public final Object invoke(Object obj) {
        // create returns a new instance bound to the caller's continuation, so each call runs on
        // its own object and not on this one.
        return ((CalendarConfirmCoroutine) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure; the body has no suspension points, so
        // this is its only failure check.
        ResultKt.throwOnFailure(obj);
        CalendarViewModel store = model;
        store.sendEvent(null, new CalendarFlagUpdate(true));
        return Unit.INSTANCE;
    }

    public CalendarConfirmCoroutine(CalendarViewModel model, Continuation<? super CalendarConfirmCoroutine> continuation) {
        // Arity 1 is the one parameter besides the continuation.
        super(1, (Continuation) continuation);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation) new CalendarConfirmCoroutine(model, (Continuation) continuation);
    }
}
