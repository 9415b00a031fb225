/*
 * Two-argument suspend lambda that runs when the confirm flow fails. Given a Throwable and a
 * continuation, it posts a CalendarFlagUpdate carrying false to the calendar view model and
 * returns Boolean.FALSE. invoke makes a fresh copy through create and runs it at once, so each
 * call has its own state.
 */
package app.calendar.coroutines;

import app.ui.base.EventStore;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.calendar.CalendarFlagUpdate;
import tormevan.app.ui.screens.calendar.CalendarViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.calendar.CalendarViewModel$onConfirmButtonClick$4", f = "CalendarViewModel.kt", l = {}, m = "invokeSuspend")
public final class CalendarErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CalendarViewModel model;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Throwable even though create ignores it, so passing any
        // other type fails here with ClassCastException.
        return ((CalendarErrorCoroutine) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CalendarViewModel store = model;
        store.sendEvent(null, new CalendarFlagUpdate(false));
        // The result is FALSE and not Unit, so whoever invokes this handler gets a boolean back.
        return Boolean.FALSE;
    }

    public CalendarErrorCoroutine(CalendarViewModel model, Continuation<? super CalendarErrorCoroutine> continuation) {
        // Arity 2 covers the throwable plus the continuation.
        super(2, (Continuation) continuation);

        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(final Object obj, final Continuation<?> continuation) {
        return (Continuation) new CalendarErrorCoroutine(model, (Continuation) continuation);
    }
}
