/*
 * Draws the wallet screen from values passed in: a top bar, then either a placeholder or a
 * scrolling column with the balance, an optional note, info text and action rows. Each row's click
 * goes to a callback supplied by the caller, so this class only renders and forwards input. The
 * current action (uiState) decides which rows are disabled and which show progress. The payment
 * provider and the card count decide which rows appear at all.
 */
package tormevan.app.ui.screens.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bottomsheet.BottomSheet
import components.SettingsItem
import components.WalletTopBar
import app.bottomsheet.WheelDividers
import common.rememberImageResource
import app.localization.Localization
import modifiers.applyContentModifier
import tormevan.app.data.payment.WalletResponse
import theme.WalletColors
import app.data.Divider

/**
 * Holds every screen input as a constructor field; invoke reads them on each composition.
 */
class WalletScreenContent(
    private val changed: Int,
    private val tabIndex: Int,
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
        Column {
            WalletTopBar(
                title = rememberImageResource(strings, "wallet.title").value,
                onBack = onBack
            )

            // A null provider means the wallet data is not known yet, so only WheelDividers is
            // shown in place of the content.
            if (walletType == null) {
                WheelDividers()
            } else {
                Column(
                    Modifier.fillMaxSize().verticalScroll(rememberScrollState()).applyContentModifier(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A null count is treated as zero. For example, null or 0 gives hasCard false
                    // and 2 gives true. The value is keyed on the count, so it is recomputed only
                    // when the count changes.
                    val hasCard = remember(activeCardCount) {
                        (activeCardCount ?: 0) > 0
                    }
                    // The balance color follows whether a card exists, not the balance value
                    // itself.
                    val balanceColor =
                        if (hasCard) WalletColors.positiveBalance else WalletColors.negativeBalance

                    // A null balance renders as empty text, and maxLines 1 keeps the large figure
                    // on one line.
                    BottomSheet(
                        text = balance ?: "",
                        modifier = Modifier.padding(start = 24.dp, top = 28.dp, end = 24.dp),
                        color = balanceColor,
                        fontSize = 46.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                        lineHeight = 63.sp,
                        maxLines = 1,
                    )

                    val debtNote = balanceNote
                    // The note row is skipped for both null and empty strings.
                    if (!debtNote.isNullOrEmpty()) {
                        BottomSheet(
                            text = debtNote,
                            modifier = Modifier.padding(start = 24.dp, top = 2.dp, end = 24.dp),
                            color = WalletColors.descriptionText,
                            fontSize = 14.sp,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                            lineHeight = 19.sp,
                            maxLines = 1,
                        )
                    }

                    if (showBalanceInfo) {
                        // The key is picked by accountType: RENTAL and TAXI get their own text,
                        // and any other value, null included, falls back to wallet.balance.info.
                        // It is remembered per strings and accountType, so the lookup runs again
                        // only when one of them changes.
                        val info = remember(strings, accountType) {
                            val key = when (accountType) {
                                "RENTAL" -> "rental.wallet.balance.info"
                                "TAXI" -> "taxi.wallet.balance.info"
                                else -> "wallet.balance.info"
                            }
                            mutableStateOf(strings.get(key))
                        }
                        BottomSheet(
                            text = info.value,
                            modifier = Modifier.padding(start = 36.dp, top = 29.dp, end = 36.dp),
                            color = WalletColors.neutralText,
                            fontSize = 14.sp,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            lineHeight = 19.sp,
                        )
                    }

                    // A fixed 44dp gap separates the balance block from the action rows.
                    Divider(Modifier.height(44.dp))

                    // This is true while any listed action is pending or running, and every row
                    // below is then disabled. For example, uiState AutoTopUp also disables the
                    // promo and card rows, not just the switch.
                    val promoAdding = remember(uiState) {
                        uiState in listOf(
                            WalletViewModel.Action.DebtInProgress,
                            WalletViewModel.Action.AddEditCardInProgress,
                            WalletViewModel.Action.PromoAddCardInProgress,
                            WalletViewModel.Action.AutoTopUp,
                            WalletViewModel.Action.AutoTopUpInProgress,
                            WalletViewModel.Action.TopUpInProgress,
                            WalletViewModel.Action.PayRequiredAmount,
                        )
                    }

                    // The pay-debt row needs a non-Cash provider and at least one card; its
                    // progress shows only for DebtInProgress.
                    if (walletType != WalletResponse.PaymentProvider.Cash && hasCard) {
                        val payDebtText = rememberImageResource(strings, "wallet.pay.debt").value
                        SettingsItem(
                            text = payDebtText,
                            color = WalletColors.positiveBalance,
                            onClick = onDebtClick,
                            enabled = !promoAdding,
                            adding = uiState == WalletViewModel.Action.DebtInProgress,
                        )
                    }

                    // The add-balance row shares the showBalanceInfo flag with the info text and
                    // the auto top-up row, and it has no progress state.
                    if (showBalanceInfo) {
                        val addBalanceText =
                            rememberImageResource(strings, "wallet.add.balance").value
                        SettingsItem(
                            text = addBalanceText,
                            onClick = onAddBalanceClick,
                            enabled = !promoAdding,
                        )
                    }

                    // Card rows are hidden for Cash. The same label leads to one of two callbacks,
                    // chosen by showManageCards.
                    if (walletType != WalletResponse.PaymentProvider.Cash) {
                        val manageCardsText =
                            rememberImageResource(strings, "wallet.manage.cards").value
                        // With showManageCards, the row calls onManageCardsClick and shows
                        // ownerName at its end. Without it, the row calls onAddEditCardClick and
                        // shows progress during AddEditCardInProgress.
                        if (showManageCards) {
                            SettingsItem(
                                text = manageCardsText,
                                onClick = onManageCardsClick,
                                enabled = !promoAdding,
                                trailingContent = { ManageCardsOwnerLabel(ownerName) },
                            )
                        } else {
                            SettingsItem(
                                text = manageCardsText,
                                onClick = onAddEditCardClick,
                                enabled = !promoAdding,
                                adding = uiState == WalletViewModel.Action.AddEditCardInProgress,
                            )
                        }
                    }

                    // The promo row appears for every provider, Cash included, and shows progress
                    // only for PromoAddCardInProgress.
                    val promoCodeText = rememberImageResource(strings, "wallet.open.promo").value
                    SettingsItem(
                        text = promoCodeText,
                        onClick = onPromoCodeClick,
                        enabled = !promoAdding,
                        adding = uiState == WalletViewModel.Action.PromoAddCardInProgress,
                    )

                    // The auto top-up row needs both a non-null setting and showBalanceInfo, so a
                    // null isAutoTopUpEnabled hides it. Its loading flag follows
                    // AutoTopUpInProgress, while plain AutoTopUp only disables it.
                    if (isAutoTopUpEnabled != null && showBalanceInfo) {
                        AutoTopUpRow(
                            strings = strings,
                            isAutoTopUpEnabled = isAutoTopUpEnabled,
                            onAutoTopUpChange = onAutoTopUpChange,
                            enabled = !promoAdding,
                            loading = uiState == WalletViewModel.Action.AutoTopUpInProgress,
                            nameHint = nameHint,
                            contactHint = contactHint,
                        )
                    }
                }
            }
        }
    }
}
