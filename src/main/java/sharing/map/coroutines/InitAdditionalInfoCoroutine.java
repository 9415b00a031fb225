/*
 * One-shot suspend block for the vehicle card fragment. It reads the view model's currently
 * selected vehicle, and if that vehicle has non-empty additionalInfo, it asks the view model to
 * show the manual unlock alert with that text. invoke builds a fresh instance through create and
 * runs invokeSuspend straight away. There is no suspension point, so the whole body completes in
 * one call and returns Unit.
 */
package sharing.map.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import tormevan.app.data.vehicle.Vehicle;
import tormevan.app.features.sharing.map.SharingVehicleCardFragment;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingVehicleCardFragment$initAdditionalInfo$1", f = "SharingVehicleCardFragment.kt", l = {}, m = "invokeSuspend")
public final class InitAdditionalInfoCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final SharingVehicleCardFragment fragment;

    @Override
    public final Object invoke(Object continuation) {
        // Each invocation runs on its own instance from create, not on this one.
        return ((InitAdditionalInfoCoroutine) (Object) this.create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        KProperty<Object>[] properties = SharingVehicleCardFragment.delegatedProperties;
        SharingVehicleCardFragment fragment = this.fragment;
        // Uses the flow's value at the moment this runs; a vehicle selected later is not seen by
        // this run.
        Vehicle vehicle = (Vehicle) fragment.getViewModel().selectedVehicleFlow.getValue();
        String additionalInfo;
        if (vehicle != null) {
            additionalInfo = vehicle.additionalInfo;
        } else {
            additionalInfo = null;
        }
        // Null and "" both skip the alert; any string of length 1 or more, even " ", triggers it.
        if (!(additionalInfo == null || additionalInfo.length() == 0)) {
            fragment.getViewModel().showManualUnlockAlert(additionalInfo);
        }

        return Unit.INSTANCE;
    }

    public InitAdditionalInfoCoroutine(SharingVehicleCardFragment sharingVehicleCardFragment, Continuation<? super InitAdditionalInfoCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.fragment = sharingVehicleCardFragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation continuation) {
        // Gives the new instance the same fragment and the supplied continuation.
        return (Continuation) (new InitAdditionalInfoCoroutine(this.fragment, (Continuation) continuation));
    }
}
