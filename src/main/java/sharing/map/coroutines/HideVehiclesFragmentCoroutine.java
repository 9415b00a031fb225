/*
 * Switches center-me mode off in the map fragment when run, as a suspend block with no parameters.
 * Only the constructor taking a continuation exists. invoke passes its argument to create, which
 * builds a new instance with the same fragment, then runs invokeSuspend on it and returns Unit
 * without suspending.
 */
package sharing.map.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapFragment$getVehicles$3", f = "SharingMapFragment.kt", l = {}, m = "invokeSuspend")
public final class HideVehiclesFragmentCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public HideVehiclesFragmentCoroutine(SharingMapFragment fragment, Continuation<? super HideVehiclesFragmentCoroutine> $completion) {
        super(1, (Continuation) $completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new HideVehiclesFragmentCoroutine(fragment, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((HideVehiclesFragmentCoroutine) (Object) create((Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final SharingMapFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        KProperty<Object>[] delegatedProperties = SharingMapFragment.delegatedProperties;
        // Passes false, the opposite of the center-me steps, which pass true; whichever of these
        // runs last decides the mode.
        this.fragment.setCenterMeMode(false);
        return Unit.INSTANCE;
    }
}
