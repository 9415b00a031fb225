/*
 * Starts a card charge for a payment token. The view model's add-payment action is first flagged
 * as in progress inside a Compose mutable snapshot. The stored add-payment-method JSON is then
 * decoded to find the amount. A positive amount is handed to NetworkRequestRunner together with a
 * charge coroutine, a response coroutine and an error handler, all bound to the view model.
 * Otherwise the action is reset in a second snapshot and no request is made.
 */
package tormevan.app.ui.screens.paymentmethod;

import paymentmethod.StripeChargeErrorHandler;
import paymentmethod.StripeChargeCoroutine;
import paymentmethod.StripeChargeResponseCoroutine;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import json.JsonParserFactory;

import app.usecases.NetworkRequestRunner;

import parsing.JsonDecoder;

import kotlin.reflect.KProperty;

import results.Results;

import tormevan.app.data.payment.AddPaymentMethod;

import androidx.compose.runtime.snapshots.MutableSnapshot;
import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.Unit;

@DebugMetadata(c = "tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel$stripeCharge$1", f = "PaymentMethodViewModel.kt", l = {}, m = "invokeSuspend")
public final class StripeChargeAction extends SuspendLambda implements Function2 {
    // Token passed on unchanged to StripeChargeCoroutine together with the amount.
    public final String $paymentToken;
    // Scope the network request runs in; it is captured at construction, not taken from create.
    public final CoroutineScope $scope;
    public final PaymentMethodViewModel viewModel;

    public StripeChargeAction(PaymentMethodViewModel paymentMethodViewModel, CoroutineScope coroutineScope, String str, Continuation<? super StripeChargeAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = paymentMethodViewModel;
        this.$scope = coroutineScope;
        this.$paymentToken = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StripeChargeAction(this.viewModel, this.$scope, this.$paymentToken, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StripeChargeAction) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        Results.throwOnFailure(obj);
        final PaymentMethodViewModel paymentMethodViewModel = this.viewModel;
        final CoroutineScope coroutineScope = this.$scope;
        final String str = this.$paymentToken;

        // Mark the add-payment action as in progress inside a mutable snapshot
        final MutableSnapshot snapshot = Snapshot.Companion.takeMutableSnapshot();
        try {
            // Writes made while this snapshot is current stay private to it until apply succeeds.
            final Snapshot previous = snapshot.makeCurrent();
            try {

                PaymentMethodViewModel.ActionKeys actionKeys = PaymentMethodViewModel.actionKeys;
                String addPaymentMethodAction = paymentMethodViewModel.getAddPaymentMethodAction();

                actionKeys.getClass();
                paymentMethodViewModel.setAddPaymentMethodAction(PaymentMethodViewModel.ActionKeys.appendInProgress(addPaymentMethodAction));

                Unit unit = Unit.INSTANCE;

            } finally {
                // Restores the previous snapshot in a finally block, so a throwing setter cannot
                // leave this snapshot current on the thread.
                Snapshot.restoreCurrent(previous);
            }
            // check throws if applying fails, for example on a conflicting write, and the
            // in-progress marker is then not published.
            snapshot.apply().check();
        } finally {
            // The snapshot is disposed whether apply succeeds or throws, releasing what it holds.
            snapshot.dispose();
        }
        KProperty<Object> kProperty = PaymentMethodViewModel.delegatedProperties[1];
        String storedValue = (String) paymentMethodViewModel.selectedAddPaymentMethodStore.getValue(paymentMethodViewModel);
        // The amount is read from the stored JSON after the in-progress marker is set. If decoding
        // throws, that marker stays set.
        int i = ((AddPaymentMethod) JsonDecoder.decode(new JsonParserFactory.Factory(), AddPaymentMethod.class, storedValue)).amount;

        // Only a strictly positive amount starts a charge. An amount of 0 or -5, for example,
        // takes the else branch.
        if (i > 0) {
            NetworkRequestRunner.runRequest(paymentMethodViewModel.resources, coroutineScope, null, new StripeChargeCoroutine(paymentMethodViewModel, str, i, null), new StripeChargeResponseCoroutine(paymentMethodViewModel, null), new StripeChargeErrorHandler(paymentMethodViewModel, null), null, 34);
        } else {

            final MutableSnapshot snapshot2 = Snapshot.Companion.takeMutableSnapshot();
            try {
                final Snapshot previous2 = snapshot2.makeCurrent();
                try {
                    // Overwrites the in-progress marker with an empty string, using the same
                    // make-current, restore, apply and dispose order as above.
                    paymentMethodViewModel.setAddPaymentMethodAction("");
                } finally {
                    Snapshot.restoreCurrent(previous2);
                }
                snapshot2.apply().check();
            } finally {
                snapshot2.dispose();
            }
        }
        return Unit.INSTANCE;
    }
}
