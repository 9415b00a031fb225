/*
 * Failure handler body built on SuspendLambda that drops the Throwable it receives, runs onFailure
 * and produces Boolean.FALSE.
 */
package vehiclecard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "tormevan.app.features.map.vehiclecard.VehicleCardViewModel$reserveVehicle$3", f = "VehicleCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReserveVehicleErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> onFailure;

    public ReserveVehicleErrorLambda(Function0<Unit> onFailure, Continuation<? super ReserveVehicleErrorLambda> continuation) {
        super(2, (Continuation) continuation);
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // create receives the Throwable but keeps only onFailure, so each invoke runs a fresh
        // instance bound to the given continuation with Unit as resume value.
        return ((ReserveVehicleErrorLambda) (Object) create((Throwable) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReserveVehicleErrorLambda(this.onFailure, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed Result passed as the resume value is rethrown here and onFailure is skipped.
        ResultKt.throwOnFailure(object);
        this.onFailure.invoke();
        return Boolean.FALSE;
    }
}
