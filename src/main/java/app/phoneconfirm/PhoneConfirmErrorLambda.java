/*
 * Error handler for the resend-SMS request: it emits ResendLoadingUpdate(false) to end the resend
 * loading state and returns false. It pairs with ResendClickLambda, which emits true when a resend
 * starts, so loading is cleared even when the request fails.
 */
package app.phoneconfirm;

import app.slide.Checks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;
import tormevan.app.ui.screens.phoneconfirmation.ResendLoadingUpdate;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$onResendClick$4", f = "PhoneConfirmationViewModel.kt", l = {}, m = "invokeSuspend")
public final class PhoneConfirmErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhoneConfirmationViewModel viewModel;

    public PhoneConfirmErrorLambda(PhoneConfirmationViewModel viewModel, Continuation<? super PhoneConfirmErrorLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PhoneConfirmErrorLambda(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object throwable, Object continuation) {
        // The cast throws ClassCastException if the argument is not a Throwable.
        return ((PhoneConfirmErrorLambda) (Object) create((Throwable) throwable, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        PhoneConfirmationViewModel.Companion companion = PhoneConfirmationViewModel.COMPANION;
        // This is the same update ResendSmsLambda emits on success, so both outcomes leave the
        // loading state off.
        viewModel.emit(null, new ResendLoadingUpdate(false));
        return Boolean.FALSE;
    }
}
