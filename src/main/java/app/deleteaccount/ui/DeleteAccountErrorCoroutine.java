/*
 * Handles the error path of the delete-account flow by setting isDeleting back to false and
 * returning false. It is a two-argument suspend block: invoke casts the first argument to
 * Throwable but create drops it, and the second argument is the continuation. It writes the same
 * flag that DeleteAccountClickCoroutine sets to true, so after an error the flag reads false
 * again.
 */
package app.deleteaccount.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel;
import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.deleteacc.DeleteAccountViewModel$onPositiveButtonClick$4", f = "DeleteAccountViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeleteAccountErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeleteAccountViewModel $this_onPositiveButtonClick;

    public DeleteAccountErrorCoroutine(DeleteAccountViewModel deleteAccountViewModel, Continuation<? super DeleteAccountErrorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$this_onPositiveButtonClick = deleteAccountViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteAccountErrorCoroutine(this.$this_onPositiveButtonClick, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Throwable fails here with ClassCastException; the error
        // object itself is never stored.
        return ((DeleteAccountErrorCoroutine) (Object) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.$this_onPositiveButtonClick.isDeleting.setValue(Boolean.FALSE);
        // Returns Boolean.FALSE rather than Unit, so the caller receives false as this block's
        // result.
        return Boolean.FALSE;
    }
}
