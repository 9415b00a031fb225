/*
 * Turns center-me mode on in the given map fragment, as a suspend block with no parameters. Its
 * only constructor takes a continuation, so callers must supply one. invoke still runs a fresh
 * copy built by create, and that copy calls setCenterMeMode(true).
 */
package sharing.map.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapFragment$initCenterMeSlide$1", f = "SharingMapFragment.kt", l = {}, m = "invokeSuspend")
public final class CenterMeSlideCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public CenterMeSlideCoroutine(SharingMapFragment fragment, Continuation<? super CenterMeSlideCoroutine> $completion) {
        super(1, (Continuation) $completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> $completion) {
        // Each run gets its own instance bound to the caller's continuation, and only the fragment
        // reference carries over.
        return (Continuation<Unit>) (Continuation) new CenterMeSlideCoroutine(fragment, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CenterMeSlideCoroutine) (Object) create((Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final SharingMapFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        KProperty<Object>[] delegatedProperties = SharingMapFragment.delegatedProperties;
        // Only switches the mode on, and returns Unit at once, so the block finishes without
        // suspending.
        this.fragment.setCenterMeMode(true);
        return Unit.INSTANCE;
    }
}
