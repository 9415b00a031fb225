/*
 * Asks the map fragment to reload its vehicles by calling getVehicles when run, as a suspend block
 * with no parameters. There is no constructor without a continuation, so callers pass one. invoke
 * wraps that continuation in a new instance through create and runs the new instance's
 * invokeSuspend, which returns Unit without suspending.
 */
package sharing.map.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapFragment$getVehicles$1", f = "SharingMapFragment.kt", l = {}, m = "invokeSuspend")
public final class GetVehiclesFragmentCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public GetVehiclesFragmentCoroutine(SharingMapFragment fragment, Continuation<? super GetVehiclesFragmentCoroutine> $completion) {
        super(1, (Continuation) $completion);
       this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new GetVehiclesFragmentCoroutine(fragment, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetVehiclesFragmentCoroutine) (Object) create((Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final SharingMapFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        KProperty<Object>[] delegatedProperties = SharingMapFragment.delegatedProperties;
        // Any waiting happens inside getVehicles; this step returns as soon as that call returns.
        fragment.getVehicles();
        return Unit.INSTANCE;
    }
}
