/*
 * Coroutine body that takes a Throwable and marks a deletion as finished by writing false to the
 * view model's isDeleting state flow. Each invoke builds a fresh instance through create and runs
 * it once. The Throwable is never stored or read.
 */
package app.deletecard;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

@DebugMetadata(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$4", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCardErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model whose isDeleting flow is reset. It is passed on to every copy that create makes.
    public final DeleteCardViewModel viewModel;

    public DeleteCardErrorHandler(DeleteCardViewModel deleteCardViewModel, Continuation continuation) {
        super(2, (Continuation<Object>) continuation);
        this.viewModel = deleteCardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteCardErrorHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteCardErrorHandler) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure. Calls through invoke pass Unit, so this
        // never throws on that path.
        ResultKt.throwOnFailure(obj);
        MutableStateFlow mutableStateFlow = this.viewModel.isDeleting;
        Boolean valueOf = Boolean.FALSE;
        mutableStateFlow.setValue(valueOf);
        // Returns the same FALSE that was just written, instead of Unit.
        return valueOf;
    }
}
