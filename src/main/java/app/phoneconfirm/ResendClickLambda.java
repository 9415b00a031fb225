/*
 * Suspend lambda taking only a continuation, run when a resend starts; it emits
 * ResendLoadingUpdate(true). ResendSmsLambda or PhoneConfirmErrorLambda later emits false,
 * depending on how the request ends.
 */
package app.phoneconfirm;

import app.slide.Checks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;
import tormevan.app.ui.screens.phoneconfirmation.ResendLoadingUpdate;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$onResendClick$1", f = "PhoneConfirmationViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResendClickLambda extends SuspendLambda implements Function1<Object, Object> {
    public final PhoneConfirmationViewModel viewModel;

    public ResendClickLambda(PhoneConfirmationViewModel viewModel, Continuation<? super ResendClickLambda> continuation) {
        // Arity 1 because the lambda has no argument besides the continuation.
        super(1, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ResendClickLambda(viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object continuation) {
        // Each call runs a new instance built by create.
        return ((ResendClickLambda) (Object) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        PhoneConfirmationViewModel.Companion companion = PhoneConfirmationViewModel.COMPANION;
        viewModel.emit(null, new ResendLoadingUpdate(true));
        return Unit.INSTANCE;
    }
}
