/*
 * Success handler for the resend-SMS request. It ends the resend loading, computes when the next
 * resend is allowed from the response, and stores that time and the verification token in the view
 * model, each in its own Compose mutable snapshot. It then starts the countdown for the time that
 * remains. The response reaches invokeSuspend through the field that create fills.
 */
package app.phoneconfirm;

import android.os.SystemClock;

import app.slide.Checks;
import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

import tormevan.app.data.user.RequestSmsResponse;
import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;
import tormevan.app.ui.screens.phoneconfirmation.ResendLoadingUpdate;

@DebugMetadata(c = "tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel$onResendClick$3", f = "PhoneConfirmationViewModel.kt", l = {}, m = "invokeSuspend")
public final class ResendSmsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // RequestSmsResponse given to invoke; it is written in create and read in invokeSuspend.
    public Object response;
    public final PhoneConfirmationViewModel viewModel;

    public ResendSmsLambda(PhoneConfirmationViewModel viewModel, Continuation<? super ResendSmsLambda> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object response, Continuation<?> completion) {
        ResendSmsLambda lambda = new ResendSmsLambda(viewModel, (Continuation) completion);
        lambda.response = response;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object response, Object continuation) {
        return ((ResendSmsLambda) (Object) create((RequestSmsResponse) response, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Checks.throwOnFailure(result);
        RequestSmsResponse response = (RequestSmsResponse) this.response;
        PhoneConfirmationViewModel.Companion companion = PhoneConfirmationViewModel.COMPANION;
        PhoneConfirmationViewModel viewModel2 = viewModel;
        viewModel2.getClass();
        viewModel2.emit(null, new ResendLoadingUpdate(false));
        // The timeout is in seconds and is converted to milliseconds: createdAt 10000 with
        // resendTimeout 30 gives 40000.
        long code = response.createdAt + response.resendTimeout * 1000;
        // Each state write is applied in its own mutable snapshot.
        MutableSnapshot session = Snapshot.Companion.takeMutableSnapshot(null, null);
        KProperty[] properties;
        try {
            // makeCurrent routes the setter's writes into this snapshot; the finally block
            // restores the previous snapshot even if the setter throws.
            Snapshot previous = session.makeCurrent();
            try {
                properties = PhoneConfirmationViewModel.delegatedProperties;
                KProperty property = properties[0];
                Long value = code;
                viewModel2.setNextSmsCodeResendMillisInFuture(value);
            } finally {
                session.restoreCurrent(previous);
            }
            // apply publishes the write, and check throws if the apply failed, for example on a
            // conflict.
            session.apply().check();
        } finally {
            // The snapshot is disposed whether or not the apply succeeded.
            session.dispose();
        }
        MutableSnapshot session2 = Snapshot.Companion.takeMutableSnapshot(null, null);
        try {
            Snapshot previous2 = session2.makeCurrent();
            try {
                String token = response.token;
                // A null token is stored as an empty string, so the setter never receives null.
                String value = token == null ? "" : token;
                KProperty property = properties[1];
                viewModel2.setTokenForPhoneVerification(value);
            } finally {
                session2.restoreCurrent(previous2);
            }
            session2.apply().check();
        } finally {
            session2.dispose();
        }
        // The timer length is the next-resend time minus elapsedRealtime, so it is correct only
        // when createdAt uses that clock; for example 40000 - 25000 gives a 15000 ms countdown.
        PhoneConfirmationViewModel.startResendTimer(code - SystemClock.elapsedRealtime(), viewModel2);
        return Unit.INSTANCE;
    }
}
