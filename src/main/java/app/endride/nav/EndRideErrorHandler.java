/*
 * Error callback for ending a ride, run as a Kotlin suspend lambda that takes a Throwable and
 * returns a Boolean. Callers go through invoke, which calls create to build a fresh instance
 * holding the view model and the error, then runs invokeSuspend on that instance. A true result
 * means the error was handled by sending an API-error dialog route to the view model's navigator.
 * A false result leaves the error to the caller.
 */
package app.endride.nav;

import errors.ServerException;

import app.apierror.ApiErrorRouteKt;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.ui.navigation.Navigator;

import tormevan.app.ui.screens.endride.EndRideViewModel;
import tormevan.core.data.ErrorResponse;
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.endride.EndRideViewModel$endRide$3",
        f = "EndRideViewModel.kt", l = {}, m = "invokeSuspend")
public final class EndRideErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Throwable under inspection, set by create before invokeSuspend reads it; an instance built
    // only by the constructor leaves it null.
    public Object error;
    public final EndRideViewModel viewModel;

    @Override
    public final Object invoke(Object throwable, Object completion) {
        // The first argument must be a Throwable, or this cast fails before any handling.
        return ((EndRideErrorHandler) (Object) this.create((Throwable) throwable, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Throwable error = (Throwable) this.error;
        // Only outdated-location API errors are handled here, by showing the error dialog
        if (error instanceof ServerException && ((ServerException) error).getErrorResponse().isUserLocationOutdated()) {
            Navigator navigator = viewModel.eventBus;
            ErrorResponse errorResponse = ((ServerException) error).getErrorResponse();
            // Dialog text is the server's own message; the other arguments are fixed values plus
            // the view model's resultCode.
            navigator.sendEvent(ApiErrorRouteKt.route(
                    new ApiErrorDialogArgs(errorResponse.getMessage(), null, null, null, "alert.ok", "\ud83d\udce1", 40, viewModel.resultCode, false), null));
            // Autoboxed to Boolean.TRUE; any other error, or a ServerException without the
            // outdated-location flag, yields FALSE at the return below.
            return true;
        }
        return false;
    }

    public EndRideErrorHandler(EndRideViewModel viewModel, Continuation<? super EndRideErrorHandler> $completion) {
        // Arity 2 matches the two-argument invoke.
        super(2, (Continuation) $completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object throwable, Continuation<?> completion) {
        EndRideErrorHandler endRideErrorHandler = new EndRideErrorHandler(viewModel, (Continuation<? super EndRideErrorHandler>) completion);
        endRideErrorHandler.error = throwable;
        return (Continuation<Unit>) (Continuation) endRideErrorHandler;
    }
}
