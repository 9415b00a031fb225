/*
 * Opens the ride tutorial from the map fragment, as a suspend block with no parameters. When run,
 * it builds a tutorial route whose argument is the fixed key "SHARING" and passes the route to the
 * view model's navigator. A failed resume value is rethrown first, so no navigation happens in
 * that case. invoke runs a new copy built by create.
 */
package sharing.map.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import app.ui.navigation.NavigationCommand;
import tormevan.app.features.sharing.map.SharingMapViewModel;
import tormevan.app.ui.screens.tutorial.TutorialArgs;
import app.tutorial.TutorialRouteKt;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.features.sharing.map.SharingMapFragment$initHowRide$1$1", f = "SharingMapFragment.kt", l = {}, m = "invokeSuspend")
public final class HowRideCoroutine extends SuspendLambda implements Function1<Object, Object> {

    public HowRideCoroutine(SharingMapFragment fragment, Continuation<? super HowRideCoroutine> $completion) {
        super(1, (Continuation) $completion);
       this.fragment = fragment;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> $completion) {
        return (Continuation<Unit>) (Continuation) new HowRideCoroutine(fragment, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((HowRideCoroutine) (Object) create((Continuation<?>) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final SharingMapFragment fragment;

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        SharingMapViewModel vm2 = this.fragment.getViewModel();
        // The key is a literal, so this step opens the same tutorial whatever state the fragment
        // is in.
        NavigationCommand.NavigateTo route = TutorialRouteKt.buildRoute(new TutorialArgs("SHARING"));
        vm2.navigator2.navigate(route);
        return Unit.INSTANCE;
    }
}
