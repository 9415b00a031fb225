package app.wallet.payment;

import androidx.lifecycle.w0_2;

import app.data.localization.RiderAppRepositoryImpl;
import app.payment2.PaymentRepository;
import app.usecases.NetworkRequestRunner;
import app.usecases.payment.PaymentUseCase;
import app.ui.stripe.StripeCallbacks;
import user.UserRepositoryImpl;
import payment.WalletRepository;

import tormevan.app.ui.screens.wallet.WalletViewModel;

public final class WalletViewModelFactory implements javax.inject.Provider {
    /**
     * Passes every dependency straight to the WalletViewModel constructor in the same order. A new
     * constructor parameter has to be added here too.
     */
    public static WalletViewModel createViewModel(w0_2 stateHandle, RiderAppRepositoryImpl riderAppRepositoryImpl, PaymentRepository paymentRepository, WalletRepository walletRepository, NetworkRequestRunner networkRequestRunner, UserRepositoryImpl userRepositoryImpl, StripeCallbacks stripeCallbacks, PaymentUseCase paymentUseCase) {
        return new WalletViewModel(stateHandle, riderAppRepositoryImpl, paymentRepository, walletRepository, networkRequestRunner, userRepositoryImpl, stripeCallbacks, paymentUseCase);
    }
}
