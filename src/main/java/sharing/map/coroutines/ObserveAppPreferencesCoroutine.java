/*
 * Starts a child coroutine that observes app preferences for the map screen. create stores the
 * scope argument on a new instance, and invoke casts its second argument to the continuation and
 * runs that instance. invokeSuspend launches an ObserveAppPreferences job in the stored scope with
 * the fragment's view model, then returns at once, so the caller is not held up.
 */
package sharing.map.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tormevan.app.features.sharing.map.ObserveAppPreferences;
import tormevan.app.features.sharing.map.SharingMapViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapFragment$observeAppPreferences$1", f = "SharingMapFragment.kt", l = {}, m = "invokeSuspend")
public final class ObserveAppPreferencesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The block's scope argument, set by create before invokeSuspend reads it; it stays null on an
    // instance built only through the constructor.
    public Object scope;

    public ObserveAppPreferencesCoroutine(SharingMapFragment fragment, Continuation<? super ObserveAppPreferencesCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        ObserveAppPreferencesCoroutine coroutine = new ObserveAppPreferencesCoroutine(fragment, (Continuation) $completion);
        coroutine.scope = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveAppPreferencesCoroutine) (Object) create(obj,(Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final SharingMapFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SharingMapViewModel viewModel = this.fragment.getViewModel();
        // EmptyCoroutineContext adds nothing to the scope's own context, and DEFAULT start
        // schedules the child at once. The child belongs to this scope, so cancelling the scope
        // cancels it too.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveAppPreferences(null,
                        coroutineScope
                        , viewModel));
        return Unit.INSTANCE;
    }
}
