package app.ui.stripe

import app.payment2.PaymentRepository
import app.usecases.NetworkRequestRunner
import com.stripe.android.EphemeralKeyProvider
import kotlinx.coroutines.channels.Channel

/**
 * The card payment of the wallet and the payment-methods screen: their view models send [Event]s on
 * [events] for the card-payment view to collect; [keyProvider] gives that view the customer's
 * ephemeral key, and [repository] opens and confirms the payment intents through [requestRunner].
 */
class PaymentHandler(
    val keyProvider: EphemeralKeyProvider,
    val requestRunner: NetworkRequestRunner,
    val repository: PaymentRepository,
) {
    sealed class Event {
        /** Pay the chosen amount; [saveCard] when the rider has no card yet, so the card is kept. */
        data class Submit(val saveCard: Boolean) : Event()

        /** Pay the save-card cost [amount] with a new card, which is kept. */
        data class SaveCard(val amount: Int) : Event()

        /** Add a payment method of the kind [action] names (a card, Google Pay) to the rider's. */
        data class AddCard(val action: String) : Event()

        /** Confirm the charge of [clientSecret]'s intent, which the card's bank asks to authenticate (3-D Secure). */
        data class ConfirmCharge(val clientSecret: String) : Event()

        /** Pay [amount] with Google Pay, adding it as the rider's payment method. */
        data class GooglePay(val amount: Int) : Event()
    }

    /** Buffered, so a send does not wait for the view to collect. */
    val events = Channel<Event>(Channel.BUFFERED)

    /** The rider agreed to the save-card cost of [amount] and has no method to pay it with yet. */
    suspend fun report(amount: Int) = events.send(Event.SaveCard(amount))

    /** The same, under the name the wallet's save-card-cost result hands it on by. */
    suspend fun send(amount: Int) = report(amount)

    suspend fun launchGooglePay(amount: Int) = events.send(Event.GooglePay(amount))
}
