package tormevan.app.ui.screens.savecardcost

/**
 * The save-card-cost arguments under the names the wallet's StripePaymentMethodAction gives them: the
 * wallet's save-card amount (a missing formatted amount is empty), the card, its provider and the
 * route a success pops back to.
 */
fun SaveCardCostArgs(
    stripeSaveCardAmountCents: Int,
    stripeSaveCardAmountFormatted: String?,
    paymentAccountId: String,
    paymentProvider: String,
    afterSuccessPopUp: String?,
) = SaveCardCostArgs(
    amount = stripeSaveCardAmountCents,
    amountFormatted = stripeSaveCardAmountFormatted ?: "",
    paymentMethodId = paymentAccountId,
    paymentProvider = paymentProvider,
    onDismissPopUpTo = afterSuccessPopUp,
)
