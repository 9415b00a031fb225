/*
 * A suspend block with no parameters and no captured fields; it completes with Unit after checking
 * its resume value. invoke calls create with the passed continuation and runs invokeSuspend on the
 * new instance. Since nothing but the continuation is copied, every run behaves the same.
 */
package sharing.map.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapViewModel$getVehicles$3", f = "SharingMapViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetVehiclesViewModelSecondCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public GetVehiclesViewModelSecondCoroutine(Continuation<? super GetVehiclesViewModelSecondCoroutine> $completion) {
        // Arity 1 matches invoke, whose single argument is the continuation.
        super(1, (Continuation) $completion);
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new GetVehiclesViewModelSecondCoroutine((Continuation) $completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((GetVehiclesViewModelSecondCoroutine) (Object) create((Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
