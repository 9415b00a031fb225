/*
 * CountDownTimer that ticks every second and writes the whole seconds remaining to the view
 * model's resendMillisFlow, ending with 0.
 */
package app.phoneconfirm;

import android.os.CountDownTimer;

import tormevan.app.ui.screens.phoneconfirmation.PhoneConfirmationViewModel;

public final class ResendCountdownTimer extends CountDownTimer {
    public final PhoneConfirmationViewModel viewModel;

    public ResendCountdownTimer(long millisInFuture, PhoneConfirmationViewModel phoneConfirmationViewModel) {
        super(millisInFuture, 1000);
        this.viewModel = phoneConfirmationViewModel;
    }

    @Override
    public final void onFinish() {
        // Writing 0 on finish marks the countdown as done even if the last tick showed a higher
        // value.
        this.viewModel.resendMillisFlow.setValue(0);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The stored value is in seconds, and integer division truncates: 4999 ms gives 4.
        this.viewModel.resendMillisFlow.setValue(Integer.valueOf((int) (millisUntilFinished / 1000)));
    }
}
