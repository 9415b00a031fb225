package app.usecases;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

public final class NetworkRequestRunner {
    public final RequestWithCallback requestHandler;

    public NetworkRequestRunner(RequestWithCallback requestWithCallback) {
        this.requestHandler = requestWithCallback;
    }

    /**
     * The job from launch is returned to the caller after onComplete, wrapped in
     * InvokeCallbackLambda, has been handed to it.
     */
    public Job execute(CoroutineScope coroutineScope,
                        Function1 onStart,
                        Function1 request,
                        Function2 onSuccess,
                        Function2 onError,
                        Function0 onComplete) {
        Job job = kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> SendNetworkRequestSuspendLambdaKt.sendNetworkRequestSuspendLambda((CoroutineScope) scope, request, onSuccess, onError, this, onStart, (kotlin.coroutines.Continuation) continuation));
        job.invokeOnCompletion(new InvokeCallbackLambda(onComplete));
        return job;
    }

    // Each set bit in mask selects the default for the matching parameter.
    public static Job execute$default(NetworkRequestRunner networkRequestRunner, CoroutineScope coroutineScope, Function1 onStart, Function1 request, Function2 onSuccess, Function2 onError, Function0 onComplete, int mask) {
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


    /**
     * execute as the decompiled steps call it, with the runner first and their step objects (suspend
     * lambdas: Function1 and Function2 on the JVM); a null onSuccess takes its default.
     */
    public static Job execute(NetworkRequestRunner networkRequestRunner, CoroutineScope coroutineScope, Object onStart, Object request, Object onSuccess, Object onError, Object onComplete) {
        return execute$default(networkRequestRunner, coroutineScope, (Function1) onStart, (Function1) request, (Function2) onSuccess, (Function2) onError, (Function0) onComplete, onSuccess == null ? 8 : 0);
    }

    /** execute$default under the name the vehicle card's pause step calls it by (PauseRideButtonCoroutine). */
    public static Job collectRequest(NetworkRequestRunner networkRequestRunner, CoroutineScope coroutineScope, Function1 onStart, Function1 request, Function2 onSuccess, Function2 onError, Function0 onComplete, int mask) {
        return execute$default(networkRequestRunner, coroutineScope, onStart, request, onSuccess, onError, onComplete, mask);
    }
}
