/*
 * Single-argument coroutine body built on SuspendLambda whose only work is to call updatePricing
 * on the fragment it holds.
 */
package vehiclecard;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "tormevan.app.features.map.vehiclecard.VehicleCardFragment$initPricing$1$1", f = "VehicleCardFragment.kt", l = {}, m = "invokeSuspend")
public final class InitPricingLambda extends SuspendLambda implements Function1<Object, Object> {
    public final BaseVehicleCardFragment owner;

    public InitPricingLambda(BaseVehicleCardFragment owner, Continuation<? super InitPricingLambda> continuation) {
        super(1, (Continuation) continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        // Its only argument is the continuation; create builds a new instance on it that is then
        // run with Unit, so each call triggers one pricing update.
        return ((InitPricingLambda) (Object) create((Continuation) object)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitPricingLambda(this.owner, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Rethrows a failed Result before touching the fragment.
        ResultKt.throwOnFailure(object);
        this.owner.updatePricing();
        return Unit.INSTANCE;
    }
}
