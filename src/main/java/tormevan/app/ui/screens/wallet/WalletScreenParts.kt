/*
 * Thin adapters from named wallet parameters to the wallet's shared pieces. The arguments are
 * reordered and passed by position to WalletScreenContent or TopUpSheet. A missing text either
 * becomes empty or renders nothing.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.localization.Localization
import components.AppText
import theme.ColorTextSecondary
import tormevan.app.data.payment.WalletResponse

/** The wallet screen in the form WalletScreenLambda hands it over: a white surface with [WalletScreenContent]. */
@Composable
fun WalletPaymentSurface(
    strings: Localization,
    onBack: () -> Unit,
    walletType: WalletResponse.PaymentProvider?,
    activeCardCount: Int?,
    balance: String?,
    balanceNote: String?,
    isAutoTopUpEnabled: Boolean?,
    uiState: WalletViewModel.Action,
    onDebtClick: () -> Unit,
    onAddBalanceClick: () -> Unit,
    onManageCardsClick: () -> Unit,
    onAddEditCardClick: () -> Unit,
    accountType: String?,
    showManageCards: Boolean,
    onAutoTopUpChange: (Boolean) -> Unit,
    nameHint: String?,
    contactHint: String?,
    showBalanceInfo: Boolean,
    onPromoCodeClick: () -> Unit,
    ownerName: String?,
) {
    // Fills the whole screen with white behind the content.
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        // WalletScreenContent returns a composable lambda, and the trailing () calls it at once.
        // Its arguments go by position, and many share a type (strings, nullable strings,
        // callbacks), so a swapped pair still compiles and shows the wrong text or wires the wrong
        // click. The two leading zeros are passed as they stand.
        WalletScreenContent(
            0, 0, isAutoTopUpEnabled, activeCardCount, balance, balanceNote, accountType, nameHint, contactHint,
            ownerName, onBack, onDebtClick, onAddBalanceClick, onManageCardsClick, onAddEditCardClick,
            onPromoCodeClick, onAutoTopUpChange, walletType, uiState, strings, showBalanceInfo, showManageCards,
        )()
    }
}

/** The card owner's name beside the manage-cards row; nothing without one. */
@Composable
fun ManageCardsOwnerLabel(ownerName: String?) {
    // A null owner emits no node at all, not an empty text, so the row then gets no end padding
    // either. maxLines = 1 keeps a long name on one line.
    if (ownerName != null) AppText(ownerName, Modifier.padding(end = 16.dp), color = ColorTextSecondary, fontSize = 14.sp, maxLines = 1)
}

/** The auto top-up switch with its info line, the two amounts being [nameHint] and [contactHint]. */
@Composable
fun AutoTopUpRow(
    strings: Localization,
    isAutoTopUpEnabled: Boolean,
    onAutoTopUpChange: (Boolean) -> Unit,
    enabled: Boolean,
    loading: Boolean,
    nameHint: String?,
    contactHint: String?,
) = TopUpSheet(strings, isAutoTopUpEnabled, onAutoTopUpChange, enabled, loading, nameHint ?: "", contactHint ?: "")
