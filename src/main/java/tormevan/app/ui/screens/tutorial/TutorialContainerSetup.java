/*
 * Starts the tutorial screen's data work from a two-argument suspend lambda bound to a
 * TutorialViewModel. It requests the tutorials through NetworkRequestRunner only while the model's
 * tutorialsState has no value. It then always launches ProduceTutorialStepsCoroutine in the
 * model's scope. invoke builds a fresh instance through create and runs it with Unit, so each call
 * uses its own copy.
 */
package tormevan.app.ui.screens.tutorial;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import lifecycle.ViewModelScopes;

import app.tutorial.TutorialLoadErrorSuspend;
import app.tutorial.TutorialLoadSuspend;

import app.usecases.NetworkRequestRunner;

@DebugMetadata(c = "tormevan.app.ui.screens.tutorial.TutorialViewModel$container$1$1", f = "TutorialViewModel.kt", l = {}, m = "invokeSuspend")
public final class TutorialContainerSetup extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model whose state and scope the body reads; create copies this reference into every new
    // instance.
    public final TutorialViewModel model;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope but never kept, because create ignores it
        // and the body uses the model's scope.
        return ((TutorialContainerSetup) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resume value carries a failure; otherwise the value is not used.
        ResultKt.throwOnFailure($result);
        TutorialViewModel tutorialViewModel = this.model;
        // Load the tutorials only once
        if (tutorialViewModel.tutorialsState.getValue() == null) {
            // The same scope goes to both the runner and TutorialLoadErrorSuspend, so the load and
            // its error handling run in the model's scope.
            CoroutineScope scope = ViewModelScopes.getScope(tutorialViewModel);
            NetworkRequestRunner.run(tutorialViewModel.resourceProvider, scope, null, new TutorialLoadSuspend(tutorialViewModel, null), new GetTutorialsCoroutine(tutorialViewModel, null), new TutorialLoadErrorSuspend(tutorialViewModel, scope, null), null, 34);
        }
        CoroutineScope launchScope = ViewModelScopes.getScope(tutorialViewModel);
        // Launched whether or not a load was started, so step production begins on every run,
        // including when tutorials already exist.
        BuildersKt.launch$default(launchScope, null, 0, new ProduceTutorialStepsCoroutine(tutorialViewModel, null), 3);
        return Unit.INSTANCE;
    }

    public TutorialContainerSetup(TutorialViewModel model, Continuation<? super TutorialContainerSetup> $completion) {
        super(2, (Continuation) $completion);
        this.model = model;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
        // The incoming value is dropped; only the model moves into the new instance.
        return (Continuation) new TutorialContainerSetup(this.model, (Continuation) $completion);
    }
}
