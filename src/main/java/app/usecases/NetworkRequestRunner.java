package app.usecases;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import wt.c2_2;
import wt.e0_2;

public final class NetworkRequestRunner {
    public final RequestWithCallback requestHandler;

    public NetworkRequestRunner(RequestWithCallback requestWithCallback) {
        this.requestHandler = requestWithCallback;
    }

    /**
     * The job from wt.f_2.h is returned to the caller after onComplete, wrapped in
     * InvokeCallbackLambda, has been handed to it.
     */
    public c2_2 execute(e0_2 coroutineScope,
                        Function1 onStart,
                        Function1 request,
                        Function2 onSuccess,
                        Function2 onError,
                        Function0 onComplete) {
        c2_2 job = wt.f_2.h(
                coroutineScope, null, 0,
                new SendNetworkRequestSuspendLambda(request, onSuccess, onError, this, onStart, null), 3);
        job.S(new InvokeCallbackLambda(onComplete));
        return job;
    }

    // Each set bit in mask selects the default for the matching parameter.
    public static c2_2 execute$default(NetworkRequestRunner networkRequestRunner, e0_2 coroutineScope, Function1 onStart, Function1 request, Function2 onSuccess, Function2 onError, Function0 onComplete, int mask) {
        // Bit 2 selects onStart, 8 onSuccess, 16 onError and 32 onComplete. Scope and request have
        // no default. For example, mask 58 (2+8+16+32) fills all four.
        if ((mask & 2) != 0) {
            onStart = new SendRequestStep1(null);
        }
        if ((mask & 8) != 0) {
            onSuccess = new SendRequestStep2(null);
        }
        if ((mask & 16) != 0) {
            onError = new SendRequestErrorHandler(null);
        }
        if ((mask & 32) != 0) {
            onComplete = NoOpAction.INSTANCE;
        }
        return networkRequestRunner.execute(coroutineScope, onStart, request, onSuccess, onError, onComplete);
    }

}
