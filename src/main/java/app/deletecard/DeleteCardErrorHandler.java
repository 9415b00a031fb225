package app.deletecard;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.p_2;

import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;

import ws.w_2;

import zt.d2_2;

@e_2(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$4", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCardErrorHandler extends i_2 implements p_2 {
    public final DeleteCardViewModel viewModel;

    public DeleteCardErrorHandler(DeleteCardViewModel deleteCardViewModel, d_2 continuation) {
        super(2, (d_2<Object>) continuation);
        this.viewModel = deleteCardViewModel;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        return new DeleteCardErrorHandler(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteCardErrorHandler) create((Throwable) obj, (d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0_2.G(obj);
        d2_2 mutableStateFlow = this.viewModel.isDeleting;
        Boolean valueOf = Boolean.FALSE;
        mutableStateFlow.setValue(valueOf);
        // Returns the Boolean just set rather than the unit value the other steps return.
        return valueOf;
    }
}
