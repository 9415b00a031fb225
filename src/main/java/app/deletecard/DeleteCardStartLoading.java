/*
 * Coroutine body with no input that marks a deletion as in progress by setting the view model's
 * isDeleting state flow to true. It is the counterpart of DeleteCardErrorHandler, which writes
 * false. Each invoke makes a new instance through create and runs it once.
 */
package app.deletecard;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$1", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCardStartLoading extends SuspendLambda implements Function1<Object, Object> {
    public final DeleteCardViewModel viewModel;

    public DeleteCardStartLoading(DeleteCardViewModel deleteCardViewModel, Continuation continuation) {
        super(1, (Continuation<Object>) continuation);
        this.viewModel = deleteCardViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new DeleteCardStartLoading(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((DeleteCardStartLoading) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Only true is written here. Writing false is left to DeleteCardErrorHandler.
        this.viewModel.isDeleting.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
