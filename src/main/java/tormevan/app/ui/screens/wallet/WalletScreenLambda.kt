/*
 * Wraps the wallet screen inputs in an object whose composable invoke forwards them to
 * WalletPaymentSurface without adding any logic. It carries the same data and callback fields that
 * WalletScreenContent renders, so values and click handlers pass through unchanged to the surface
 * that lays out the screen.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.runtime.Composable
import app.localization.Localization
import tormevan.app.data.payment.WalletResponse

/**
 * Fields are stored as given and read only when invoke runs inside composition.
 */
class WalletScreenLambda(
    private val changed: Int,
    private val changedMask: Int,
    private val isAutoTopUpEnabled: Boolean?,
    private val activeCardCount: Int?,
    private val balance: String?,
    private val balanceNote: String?,
    private val accountType: String?,
    private val nameHint: String?,
    private val contactHint: String?,
    private val ownerName: String?,
    private val onBack: () -> Unit,
    private val onDebtClick: () -> Unit,
    private val onAddBalanceClick: () -> Unit,
    private val onManageCardsClick: () -> Unit,
    private val onAddEditCardClick: () -> Unit,
    private val onPromoCodeClick: () -> Unit,
    private val onAutoTopUpChange: (Boolean) -> Unit,
    private val walletType: WalletResponse.PaymentProvider?,
    private val uiState: WalletViewModel.Action,
    private val strings: Localization,
    private val showBalanceInfo: Boolean,
    private val showManageCards: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Arguments are passed by name, so their order here need not match the field order. A new
        // input must be added both to the constructor and to this call.
        WalletPaymentSurface(
            strings = strings,
            onBack = onBack,
            walletType = walletType,
            activeCardCount = activeCardCount,
            balance = balance,
            balanceNote = balanceNote,
            isAutoTopUpEnabled = isAutoTopUpEnabled,
            uiState = uiState,
            onDebtClick = onDebtClick,
            onAddBalanceClick = onAddBalanceClick,
            onManageCardsClick = onManageCardsClick,
            onAddEditCardClick = onAddEditCardClick,
            accountType = accountType,
            showManageCards = showManageCards,
            onAutoTopUpChange = onAutoTopUpChange,
            nameHint = nameHint,
            contactHint = contactHint,
            showBalanceInfo = showBalanceInfo,
            onPromoCodeClick = onPromoCodeClick,
            ownerName = ownerName,
        )
    }
}
