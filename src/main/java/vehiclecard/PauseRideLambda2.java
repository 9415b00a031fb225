/*
 * Success handler body built on SuspendLambda: given a Unit result, it runs onStart and then
 * onFinish and returns Unit.
 */
package vehiclecard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.features.map.vehiclecard.VehicleCardViewModel$pauseRide$2", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class PauseRideLambda2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> onStart;
    public final Function0<Unit> onFinish;

    public PauseRideLambda2(Function0<Unit> onStart, Function0<Unit> onFinish, Continuation<? super PauseRideLambda2> continuation) {
        super(2, (Continuation) continuation);
        this.onStart = onStart;
        this.onFinish = onFinish;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a Unit, as the cast checks, and carries no data; a new
        // instance bound to the given continuation does the work.
        return ((PauseRideLambda2) (Object) create((Unit) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PauseRideLambda2(this.onStart, this.onFinish, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // onStart completes before onFinish runs, and an exception thrown by onStart means
        // onFinish is not called.
        this.onStart.invoke();
        this.onFinish.invoke();
        return Unit.INSTANCE;
    }
}
