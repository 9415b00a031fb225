/*
 * Coroutine lambda that takes a Boolean and calls the view model's navigateToAddCard when it is
 * true; false does nothing. invoke and create each build a fresh instance bound to the same view
 * model and copy the Boolean into Z$0. The flag must be set this way before invokeSuspend runs,
 * because the body reads only Z$0.
 */
package app.wallet.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import tormevan.app.ui.screens.wallet.WalletViewModel;

@DebugMetadata(c = "tormevan.app.ui.screens.wallet.WalletViewModel$observeNavigationResult$1$1", f = "WalletViewModel.kt", l = {}, m = "invokeSuspend")
public final class ReloadOnResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean Z$0;
    public final WalletViewModel this$0;

    @Override
    public final Object invoke(Object bool, Object continuation) {
        ReloadOnResultHandler reloadOnResultHandler = new ReloadOnResultHandler(this.this$0, (Continuation) continuation);
        // Unboxing throws NullPointerException for a null argument and ClassCastException for a
        // non-Boolean one.
        reloadOnResultHandler.Z$0 = ((Boolean) bool).booleanValue();
        Unit unit = Unit.INSTANCE;
        reloadOnResultHandler.invokeSuspend(unit);
        // Unit is returned whether or not navigation happened.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Z$0 starts false, so an instance built directly through the constructor never navigates.
        if (this.Z$0) {
            WalletViewModel walletViewModel = this.this$0;
            walletViewModel.navigateToAddCard();
        }
        return Unit.INSTANCE;
    }

    public ReloadOnResultHandler(WalletViewModel walletViewModel, Continuation<? super ReloadOnResultHandler> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = walletViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ReloadOnResultHandler reloadOnResultHandler = new ReloadOnResultHandler(this.this$0, (Continuation) continuation);
        reloadOnResultHandler.Z$0 = ((Boolean) obj).booleanValue();
        return (Continuation<Unit>) (Continuation) reloadOnResultHandler;
    }
}
