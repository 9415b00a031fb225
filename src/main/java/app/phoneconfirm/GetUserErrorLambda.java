/*
 * Error handler for the getUser request: when invoked with a Throwable it turns off the continue
 * button's loading state and returns false. create drops the Throwable, so the handler behaves the
 * same for every failure.
 */
package app.phoneconfirm;

import app.slide.Checks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$getUser$3", f = "PhoneConfirmationViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetUserErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhoneConfirmationViewModel viewModel;

    public GetUserErrorLambda(PhoneConfirmationViewModel viewModel, Continuation<? super GetUserErrorLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetUserErrorLambda(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object throwable, Object continuation) {
        // The cast throws ClassCastException if the argument is not a Throwable.
        return ((GetUserErrorLambda) (Object) create((Throwable) throwable, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        // This ends the loading that LoginUserLambda left on when it started the getUser request.
        PhoneConfirmationViewModel.setContinueButtonLoading(viewModel, false);
        return Boolean.FALSE;
    }
}
