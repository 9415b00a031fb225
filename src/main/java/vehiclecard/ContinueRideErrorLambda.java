/*
 * Error handler body built on SuspendLambda: it receives a Throwable, discards it, runs onCancel
 * and yields Boolean.FALSE.
 */
package vehiclecard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.features.map.vehiclecard.VehicleCardViewModel$continueRide$3", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class ContinueRideErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> onCancel;

    public ContinueRideErrorLambda(Function0<Unit> onCancel, Continuation<? super ContinueRideErrorLambda> continuation) {
        super(2, (Continuation) continuation);
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each call makes a new instance through create, bound to the caller's continuation, so
        // one handler object can be invoked repeatedly; the Throwable cast fails at once if
        // another type is passed.
        return ((ContinueRideErrorLambda) (Object) create((Throwable) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ContinueRideErrorLambda(this.onCancel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        this.onCancel.invoke();
        // The result is Boolean.FALSE instead of Unit, whatever the error was.
        return Boolean.FALSE;
    }
}
