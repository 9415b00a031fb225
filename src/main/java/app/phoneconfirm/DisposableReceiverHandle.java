/*
 * Compose DisposableEffect result that, when disposed, unregisters the view model's SMS receiver
 * from the stored context and logs it.
 */
package app.phoneconfirm;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;
import logging.Logger2;

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;

public final class DisposableReceiverHandle implements DisposableEffectResult {
    public final PhoneConfirmationViewModel viewModel;
    public final Context context;

    public DisposableReceiverHandle(PhoneConfirmationViewModel phoneConfirmationViewModel, Context context) {
        this.viewModel = phoneConfirmationViewModel;
        this.context = context;
    }

    @Override
    public final void dispose() {
        SmsRetrievedReceiver receiver = this.viewModel.smsRepository;
        // getClass acts as a null check and throws NullPointerException before unregistering if
        // smsRepository is null.
        receiver.getClass();
        Context context = this.context;
        // Android throws IllegalArgumentException here if the receiver is not registered with this
        // context.
        context.unregisterReceiver(receiver);
        Logger2.log("Unregistered");
    }
}
