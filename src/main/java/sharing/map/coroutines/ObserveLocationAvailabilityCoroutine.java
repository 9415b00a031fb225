/*
 * Suspend block for the map fragment that marks location as unavailable by calling
 * setLocationAvailable(false), then returns Unit. invoke builds a new instance through create with
 * the given continuation and calls invokeSuspend at once. The body has no suspension point, so it
 * finishes within that single call. The static delegated-property array is read but not otherwise
 * used.
 */
package sharing.map.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.ResultKt;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapFragment$observeLocationAvailability$1", f = "SharingMapFragment.kt", l = {}, m = "invokeSuspend")
public final class ObserveLocationAvailabilityCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final SharingMapFragment fragment;

    @Override
    public final Object invoke(Object continuation) {
        // Runs on a fresh copy from create, so this instance's state is never touched by the run.
        return ((ObserveLocationAvailabilityCoroutine) (Object) this.create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        KProperty<Object>[] properties = SharingMapFragment.delegatedProperties;
        // Always passes false; nothing in this block ever sets location back to available.
        this.fragment.setLocationAvailable(false);
        return Unit.INSTANCE;
    }

    public ObserveLocationAvailabilityCoroutine(SharingMapFragment sharingMapFragment, Continuation<? super ObserveLocationAvailabilityCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.fragment = sharingMapFragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation continuation) {
        // Copies the captured fragment into the new instance along with the supplied continuation.
        return (Continuation) (new ObserveLocationAvailabilityCoroutine(this.fragment, (Continuation) continuation));
    }
}
