package app.deletecard;

import app.slide.j0_2;

import app.coroutines.d_2;

import dt.e_2;
import dt.i_2;

import kt.l_2;

import tormevan.app.ui.screens.deletecard.DeleteCardViewModel;

import ws.w_2;

@e_2(c = "tormevan.app.ui.screens.deletecard.DeleteCardViewModel$onPositiveButtonClick$1", f = "DeleteCardViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteCardStartLoading extends i_2 implements l_2 {
    public final DeleteCardViewModel viewModel;

    public DeleteCardStartLoading(DeleteCardViewModel deleteCardViewModel, d_2 continuation) {
        super(1, (d_2<Object>) continuation);
        this.viewModel = deleteCardViewModel;
    }

    @Override
    public final d_2 create(d_2 continuation) {
        return new DeleteCardStartLoading(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((DeleteCardStartLoading) create((d_2) obj)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j0_2.G(obj);
        this.viewModel.isDeleting.setValue(Boolean.TRUE);
        return w_2.a;
    }
}
