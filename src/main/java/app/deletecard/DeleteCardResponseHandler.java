/*
 * Coroutine body that handles a DeleteCardResponse. It first closes the current screen by sending
 * a pop-back-stack event on the view model's event bus. Then, if the response carries a non-empty
 * error text, it sends a second event that opens the global API error dialog showing that text.
 * create stores the response in a fresh instance and invokeSuspend reads it back, so each invoke
 * handles exactly one response.
 */
package app.deletecard;

import apierror.ApiErrorDialogDirections;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.ui.navigation.NavigationCommand;

import tormevan.app.data.user.DeleteCardResponse;
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$3", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCardResponseHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set by create before invokeSuspend runs. It holds the DeleteCardResponse passed to invoke.
    public Object response;
    public final DeleteCardViewModel viewModel;

    public DeleteCardResponseHandler(DeleteCardViewModel deleteCardViewModel, Continuation continuation) {
        super(2, (Continuation<Object>) continuation);
        this.viewModel = deleteCardViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DeleteCardResponseHandler deleteCardResponseHandler = new DeleteCardResponseHandler(this.viewModel, continuation);
        deleteCardResponseHandler.response = obj;
        return deleteCardResponseHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteCardResponseHandler) create((DeleteCardResponse) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DeleteCardResponse deleteCardResponse = (DeleteCardResponse) this.response;
        DeleteCardViewModel deleteCardViewModel = this.viewModel;
        // The pop is sent whether or not there is an error, so any dialog is requested after the
        // screen has been closed.
        deleteCardViewModel.eventBus.sendEvent(NavigationCommand.PopBackStack.INSTANCE);
        String error = deleteCardResponse.getError();
        // Null and empty error strings both skip the dialog. For example, an error of "" only pops
        // the back stack. Only the error text varies between dialogs; the other dialog arguments
        // are fixed here.
        if (error != null && error.length() != 0) {
            String str = deleteCardResponse.getError();
            NavigationCommand.NavigateTo actionGlobalApiErrorDialog = ApiErrorDialogDirections.actionGlobalApiErrorDialog(new ApiErrorDialogArgs(str, null, null, null, "alert.ok", "\u2757", 40, null, false), null);
            deleteCardViewModel.eventBus.sendEvent(actionGlobalApiErrorDialog);
        }
        return Unit.INSTANCE;
    }
}
