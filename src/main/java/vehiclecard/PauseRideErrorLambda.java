/*
 * Failure handler body built on SuspendLambda: it takes a Throwable, calls onFailure without
 * passing the error on, and yields Boolean.FALSE.
 */
package vehiclecard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.features.map.vehiclecard.VehicleCardViewModel$pauseRide$3", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class PauseRideErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> onFailure;

    public PauseRideErrorLambda(Function0<Unit> onFailure, Continuation<? super PauseRideErrorLambda> continuation) {
        super(2, (Continuation) continuation);
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The Throwable cast checks the argument type, but the value is dropped; create only
        // carries onFailure into the new instance bound to the given continuation.
        return ((PauseRideErrorLambda) (Object) create((Throwable) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PauseRideErrorLambda(this.onFailure, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // onFailure gets no details, so every error is handled the same way.
        this.onFailure.invoke();
        return Boolean.FALSE;
    }
}
