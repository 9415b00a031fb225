package app.deletecard;

import apierror.ApiErrorDialogDirections;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.p_2;

import app.ui.navigation.NavigationCommand;

import tormevan.app.data.user.DeleteCardResponse;
import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;
import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs;

import ws.w_2;

@e_2(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$3", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCardResponseHandler extends i_2 implements p_2 {
    public Object response;
    public final DeleteCardViewModel viewModel;

    public DeleteCardResponseHandler(DeleteCardViewModel deleteCardViewModel, d_2 continuation) {
        super(2, (d_2<Object>) continuation);
        this.viewModel = deleteCardViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        DeleteCardResponseHandler deleteCardResponseHandler = new DeleteCardResponseHandler(this.viewModel, continuation);
        deleteCardResponseHandler.response = obj;
        return deleteCardResponseHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteCardResponseHandler) create((DeleteCardResponse) obj, (d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0_2.G(obj);
        DeleteCardResponse deleteCardResponse = (DeleteCardResponse) this.response;
        DeleteCardViewModel deleteCardViewModel = this.viewModel;
        // The back stack is popped on every response, success or error, before any error dialog is
        // sent.
        deleteCardViewModel.eventBus.sendEvent(NavigationCommand.PopBackStack.instance);
        String error = deleteCardResponse.error;
        // A null or empty error counts as success, so no dialog is opened. Only a non-empty
        // message is shown to the user.
        if (error != null && error.length() != 0) {
            String str = deleteCardResponse.error;
            NavigationCommand.NavigateTo actionGlobalApiErrorDialog = ApiErrorDialogDirections.actionGlobalApiErrorDialog(new ApiErrorDialogArgs(str, null, null, null, null, "\u2757", 0, null, false, 478, null), null);
            deleteCardViewModel.eventBus.sendEvent(actionGlobalApiErrorDialog);
        }
        return w_2.a;
    }
}
