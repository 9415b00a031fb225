/*
 * Startup work for the profile screen, run with the container's coroutine scope. It asks
 * ProfileViewModel to load the profile in that scope, then launches two child coroutines that
 * observe settings and the user. loadProfile is called before either observer is scheduled.
 */
package tormevan.app.ui.screens.profile;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.profile.ProfileViewModel$container$1$1", f = "ProfileViewModel.kt", l = {}, m = "invokeSuspend")
public final class ProfileStartup extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create from the first argument and used as the parent for all work started here.
    public Object scope;
    public final ProfileViewModel viewModel;

    public ProfileStartup(ProfileViewModel profileViewModel, Continuation<? super ProfileStartup> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ProfileStartup profileStartup = new ProfileStartup(this.viewModel, (Continuation) continuation);
        profileStartup.scope = obj;
        return (Continuation<Unit>) (Continuation) profileStartup;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileStartup) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        // Passes for the Unit that invoke supplies, and rethrows only a failed Result.
        ResultKt.throwOnFailure(obj);

        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ProfileViewModel profileViewModel = this.viewModel;

        // Called directly, not launched, so it runs before the two observers are started.
        ProfileViewModel.loadProfile(profileViewModel, coroutineScope);

        // The lambda ignores the child scope it receives and passes only the view model and
        // continuation to the observer.
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> ObserveSettingsContinuationKt.ObserveSettingsContinuation(profileViewModel, (Continuation) continuation));
        BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> ObserveUserContinuationKt.ObserveUserContinuation(profileViewModel, (Continuation) continuation));

        return Unit.INSTANCE;
    }
}
