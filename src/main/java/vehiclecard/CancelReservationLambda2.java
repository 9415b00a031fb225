/*
 * Coroutine body, built on SuspendLambda, that ignores the Throwable it is given and just runs
 * onCancel, returning Boolean.FALSE as its result.
 */
package vehiclecard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.features.map.vehiclecard.VehicleCardViewModel$cancelReservation$3", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class CancelReservationLambda2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> onCancel;

    public CancelReservationLambda2(Function0<Unit> onCancel, Continuation<? super CancelReservationLambda2> continuation) {
        super(2, (Continuation) continuation);
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument is cast to Throwable but not kept: create drops it and builds a fresh
        // instance on the given continuation, which is then run with Unit as its resume value.
        return ((CancelReservationLambda2) (Object) create((Throwable) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CancelReservationLambda2(this.onCancel, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows if the resume value is a failed Result; with invoke's Unit it passes.
        ResultKt.throwOnFailure(object);
        this.onCancel.invoke();
        return Boolean.FALSE;
    }
}
