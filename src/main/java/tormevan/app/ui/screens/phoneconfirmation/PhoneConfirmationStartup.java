/*
 * Startup work for the phone confirmation screen, run with the container's coroutine scope. create
 * saves that scope, and invokeSuspend launches two child coroutines in it, one for the
 * continue-button flag and one that observes the SMS code. It then starts the resend countdown
 * from the time left until the stored resend moment. The launches are only scheduled, so the timer
 * starts without waiting for either coroutine to run.
 */
package tormevan.app.ui.screens.phoneconfirmation;

import android.os.SystemClock;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.phoneconfirm.ObserveSmsCodeCoroutine;

import kotlin.reflect.KProperty;

import kotlin.ResultKt;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$container$1$1", f = "PhoneConfirmationViewModel.kt", l = {}, m = "invokeSuspend")
public final class PhoneConfirmationStartup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create and cast back to CoroutineScope, so the launched coroutines become children of
    // the caller's scope.
    public Object scope;
    public final PhoneConfirmationViewModel viewModel;

    public PhoneConfirmationStartup(PhoneConfirmationViewModel phoneConfirmationViewModel, Continuation<? super PhoneConfirmationStartup> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = phoneConfirmationViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PhoneConfirmationStartup phoneConfirmationStartup = new PhoneConfirmationStartup(this.viewModel, (Continuation) continuation);
        phoneConfirmationStartup.scope = obj;
        return (Continuation<Unit>) (Continuation) phoneConfirmationStartup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PhoneConfirmationStartup) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // ResultKt.throwOnFailure rethrows only when obj is a failed Result; invoke passes Unit,
        // which goes through.
        ResultKt.throwOnFailure(obj);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        PhoneConfirmationViewModel.Companion companion = PhoneConfirmationViewModel.COMPANION;
        PhoneConfirmationViewModel phoneConfirmationViewModel = this.viewModel;
        phoneConfirmationViewModel.getClass();
        // EmptyCoroutineContext adds nothing, so the child inherits the scope's dispatcher and
        // Job.
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProduceIsContinueButtonEnabled(phoneConfirmationViewModel, null));
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveSmsCodeCoroutine(phoneConfirmationViewModel, null));

        KProperty<Object> kProperty = PhoneConfirmationViewModel.delegatedProperties[0];
        // The stored resend moment must use the elapsedRealtime clock, which counts milliseconds
        // since boot including sleep. For example, 100000 minus a current 40000 gives 60000 ms
        // left; a resend moment already past gives a negative value.
        long longValue = ((Number) phoneConfirmationViewModel.getNextSmsCodeResendMillisInFuture()).longValue() - SystemClock.elapsedRealtime();
        PhoneConfirmationViewModel.startResendTimer(longValue, phoneConfirmationViewModel);

        return Unit.INSTANCE;
    }
}
