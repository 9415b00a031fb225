/*
 * Switches the given map fragment into center-me mode when run, as a suspend block with no
 * parameters. Callers build it with the fragment; invoke then calls create to make a fresh copy
 * bound to the passed continuation and runs invokeSuspend on that copy. invokeSuspend rethrows a
 * failed resume value, calls setCenterMeMode(true) and returns Unit without suspending.
 */
package sharing.map.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapFragment$initCenterMe$1", f = "SharingMapFragment.kt", l = {}, m = "invokeSuspend")
public final class CenterMeFragmentCoroutine extends SuspendLambda implements Function1<Object, Object> {

    /** The step as its callers make it, before a coroutine runs it (invoke makes the running copy). */
    public CenterMeFragmentCoroutine(SharingMapFragment fragment) {
        // A null continuation gives a template object; only the copies made by create carry a real
        // completion.
        this(fragment, null);
    }

    public CenterMeFragmentCoroutine(SharingMapFragment fragment, Continuation<? super CenterMeFragmentCoroutine> $completion) {
        super(1, (Continuation) $completion);
       this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new CenterMeFragmentCoroutine(fragment, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((CenterMeFragmentCoroutine) (Object) create((Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final SharingMapFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failure passed in as the resume value is thrown here, so the mode is left unchanged
        // after a failed resume.
        kotlin.ResultKt.throwOnFailure($result);
        KProperty<Object>[] delegatedProperties = SharingMapFragment.delegatedProperties;
        this.fragment.setCenterMeMode(true);
        return Unit.INSTANCE;
    }
}
