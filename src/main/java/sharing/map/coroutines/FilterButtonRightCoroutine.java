/*
 * Opens the map filter dialog from the right-hand button by handing a fixed navigation action to
 * the map fragment's view model. The one-argument constructor builds a template with a null
 * continuation. invoke runs a fresh copy from create bound to the given continuation, and that
 * copy navigates once and returns Unit.
 */
package sharing.map.coroutines;

import app.base.BaseViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import dunaroll.app.R;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapFragment$initFilterButtonRight$1$1", f = "SharingMapFragment.kt", l = {}, m = "invokeSuspend")
public final class FilterButtonRightCoroutine extends SuspendLambda implements Function1<Object, Object> {

    /** The step as its callers make it, before a coroutine runs it (invoke makes the running copy). */
    public FilterButtonRightCoroutine(SharingMapFragment fragment) {
        this(fragment, null);
    }

    public FilterButtonRightCoroutine(SharingMapFragment fragment, Continuation<? super FilterButtonRightCoroutine> $completion) {
        super(1, (Continuation) $completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> $completion) {
        // Only the fragment reference is copied; the new instance owns the continuation passed in.
        return (Continuation<Unit>) (Continuation) new FilterButtonRightCoroutine(fragment, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((FilterButtonRightCoroutine) (Object) create((Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final SharingMapFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        // The action carries no arguments, so the destination depends only on the action id as the
        // navigation graph resolves it.
        BaseViewModel.launchNavigate(this.fragment.getViewModel(), new androidx.navigation.ActionOnlyNavDirections(R.id.action_navigationDrawerFragment_to_mapFilterDialog));
        return Unit.INSTANCE;
    }
}
