/*
 * Sets the delete-account view model's isDeleting flag to true as a one-argument suspend block
 * that never suspends. Each invoke builds a fresh instance through create from the stored view
 * model and runs invokeSuspend at once with Unit, so only the captured view model carries over
 * between calls.
 */
package app.deleteaccount.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.ResultKt;
import tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel$onPositiveButtonClick$1", f = "DeleteAccountViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteAccountClickCoroutine extends SuspendLambda implements Function1<Object, Object> {
    // The view model whose isDeleting flag is written; create hands it to every new instance.
    public final DeleteAccountViewModel $this_onPositiveButtonClick;

    public DeleteAccountClickCoroutine(DeleteAccountViewModel deleteAccountViewModel, Continuation<? super DeleteAccountClickCoroutine> continuation) {
        super(1, (Continuation) continuation);
        this.$this_onPositiveButtonClick = deleteAccountViewModel;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteAccountClickCoroutine(this.$this_onPositiveButtonClick, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((DeleteAccountClickCoroutine) (Object) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure, before the flag is touched.
        ResultKt.throwOnFailure(obj);
        this.$this_onPositiveButtonClick.isDeleting.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
