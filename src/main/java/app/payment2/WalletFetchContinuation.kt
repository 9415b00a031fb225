/*
 * Fetches top-up options for flow straight from api, without Fetcher.
 */
package app.payment2

import tormevan.app.data.payment.WalletResponse

suspend fun PaymentRepository.walletFetchContinuation(flow: String): WalletResponse =
    api.walletOptions(flow)
