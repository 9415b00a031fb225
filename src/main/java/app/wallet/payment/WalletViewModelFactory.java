/*
 * Static factory that builds a WalletViewModel from a SavedStateHandle and seven repositories and
 * helpers. It passes each argument straight through in the same order and adds no logic of its
 * own. Any change to the view model's constructor parameters must be mirrored here.
 */
package app.wallet.payment;

import androidx.lifecycle.SavedStateHandle;

import app.data.localization.RiderAppRepositoryImpl;
import app.payment2.PaymentRepository;
import app.usecases.NetworkRequestRunner;
import app.usecases.payment.PaymentFlowHelper;
import app.ui.stripe.PaymentHandler;
import user.UserRepositoryImpl;
import payment.CustomPaymentRepository;

import tormevan.app.ui.screens.wallet.WalletViewModel;

public final class WalletViewModelFactory {
    public static WalletViewModel createViewModel(SavedStateHandle stateHandle, RiderAppRepositoryImpl riderAppRepositoryImpl, PaymentRepository paymentRepository, CustomPaymentRepository walletRepository, NetworkRequestRunner networkRequestRunner, UserRepositoryImpl userRepositoryImpl, PaymentHandler stripeCallbacks, PaymentFlowHelper paymentUseCase) {
        return new WalletViewModel(stateHandle, riderAppRepositoryImpl, paymentRepository, walletRepository, networkRequestRunner, userRepositoryImpl, stripeCallbacks, paymentUseCase);
    }
}
