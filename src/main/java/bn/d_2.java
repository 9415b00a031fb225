/*
 * Suspend lambda that, once started, fetches the activity's view model and launches ym.l_2 for the
 * captured pane in the view model's scope b_5. It returns Unit without waiting for that launched
 * job. invoke goes through create, so each call runs on a fresh instance that holds the same
 * activity and pane.
 */
package bn;

import kotlin.ResultKt;

import com.stripe.android.financialconnections.model.FinancialConnectionsSessionManifest;
import com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import ym.l_2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.stripe.android.financialconnections.ui.FinancialConnectionsSheetNativeActivity$LaunchedPane$1", f = "FinancialConnectionsSheetNativeActivity.kt", l = {}, m = "invokeSuspend")
public final class d_2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final FinancialConnectionsSheetNativeActivity s;
    public final FinancialConnectionsSessionManifest.Pane t;

    public d_2(FinancialConnectionsSheetNativeActivity dordeVikSheetNativeActivity, FinancialConnectionsSessionManifest.Pane pane, kotlin.coroutines.Continuation<? super d_2> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.s = dordeVikSheetNativeActivity;
        this.t = pane;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return

            (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new d_2(this.s, this.t, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The body has no suspension point, so it runs to completion inside this single
        // invokeSuspend call.
        return ((d_2) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the coroutine was resumed with a failure result, before any of the
        // body runs.
        ResultKt.throwOnFailure(obj);
        ym.d_2 viewModel = this.s.l();
        kotlinx.coroutines.BuildersKt.launch(viewModel.b_5, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new l_2(this.t, viewModel, null));
        return Unit.INSTANCE;
    }
}
