/*
 * Draws the wallet top-up bottom sheet: a title, one row of selectable amount cards, and an
 * add-balance button labelled with the chosen amount. TopUpSection keeps no selection state of its
 * own. It reports taps through onOptionSelected with the card's index, and the caller passes the
 * new selectedIndex back. Each card is drawn by TopUpOptionRow inside the row's RowScope, weighted
 * equally and stretched to the tallest card's height. While isLoading is true, cards ignore taps
 * and the button shows its loading state.
 */
package app.wallet.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.AppText
import components.BottomSheetLayout
import components.PrimaryButton
import dunaroll.app.R
import common.localizedString
import app.localization.Localization
import palette.InactiveColor
import palette.TextColor
import tormevan.app.data.payment.TopUpOption
import theme.LocalAppColors

/**
 * A selectedIndex of -1 means nothing is chosen, and any value above -1 must be a valid index into
 * options. The sheet title and the button prefix read the same localization key.
 */
@Composable
fun TopUpSection(
    localization: Localization,
    isLoading: Boolean,
    onAddBalance: () -> Unit,
    options: List<TopUpOption>,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    BottomSheetLayout(onDismiss, localizedString(localization, "wallet.add.balance").value) {
        AppText(
            localizedString(localization, "wallet.topup.title").value,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 27.dp, end = 24.dp),
            color = TextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp
        )
        // Equal-height row of the selectable amounts
        Row(
            modifier = Modifier
                .padding(start = 12.dp, top = 18.dp, end = 12.dp)
                .height(IntrinsicSize.Min)
        ) {
            // Each click lambda is remembered per callback and index, so recomposition hands the
            // card the same instance unless either of them changes.
            options.forEachIndexed { index, item ->
                val onClick = remember(onOptionSelected, index) {
                    { onOptionSelected(index) }
                }
                // Cards are disabled while isLoading is true, so the selection stays fixed until
                // loading ends.
                TopUpOptionRow(item, index == selectedIndex, onClick, !isLoading)
            }
        }
        val addBalance = localizedString(localization, "wallet.add.balance")
        // With two options and selectedIndex 1, the suffix is the second option's amount. With -1
        // or an empty list the suffix is empty, so the label ends right after the colon and space.
        val addBalanceText = remember(selectedIndex, options) {
            if (selectedIndex > -1 && options.isNotEmpty()) options[selectedIndex].amount else ""
        }

        // onAddBalance receives no amount, so the caller must already hold the selected index to
        // act on it.
        PrimaryButton(
            onClick = onAddBalance,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 38.dp, end = 24.dp, bottom = 20.dp),
            text = String.format("%s: %s", addBalance.value, addBalanceText),
            isLoading = isLoading
        )
    }
}

/**
 * Draws one amount card. It extends RowScope because weight(1f) splits the row's width equally
 * among the cards. fillMaxHeight, under the parent's IntrinsicSize.Min height, makes every card as
 * tall as the tallest one.
 */
@Composable
fun RowScope.TopUpOptionRow(
    item: TopUpOption,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean
) {
    Box(
        modifier = Modifier
            .weight(1f, fill = true)
            .fillMaxHeight()
            .padding(start = 6.dp, end = 6.dp)
    ) {
        // Modifier order matters here. The 6dp outer padding leaves room for the check-mark badge
        // to overlap the card's corner. clip comes before background, so the 10% tint stays inside
        // the rounded corners. clickable comes before the inner padding, so the whole card is the
        // tap target.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.BottomCenter)
                .padding(start = 6.dp, top = 6.dp, end = 6.dp)
                .clip(RoundedCornerShape(11.dp))
                .background((if (selected) LocalAppColors.current.primary else InactiveColor).copy(alpha = 0.1f))
                .border(
                    1.dp,
                    if (selected) LocalAppColors.current.primary else InactiveColor,
                    RoundedCornerShape(11.dp)
                )
                .then(
                    if (enabled) {
                        // indication is null, so taps show no ripple. The interaction source is
                        // remembered so it survives recomposition.
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = remember(onClick) { { onClick() } }
                        )
                    } else {
                        // When disabled, the empty Modifier adds nothing, so the card looks the
                        // same but ignores taps.
                        Modifier
                    }
                )
                .padding(start = 8.dp, top = 19.dp, end = 8.dp, bottom = 19.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppText(
                item.amount,
                color = if (selected) LocalAppColors.current.primary else TextColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp,
                maxLines = 1
            )
            val description = item.description
            // A null or empty description draws no second line. The card is still stretched to the
            // row's height.
            if (!description.isNullOrEmpty()) {
                AppText(
                    description,
                    modifier = Modifier.padding(top = 3.dp),
                    color = if (selected) LocalAppColors.current.primary else TextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 14.sp,
                    maxLines = 1
                )
            }
        }
        // The badge is drawn after the Column, so it sits on top of the card's border at the
        // top-end corner.
        if (selected) {
            Image(
                painterResource(R.drawable.ic_check_mark),
                null,
                Modifier
                    .align(Alignment.TopEnd)
                    .background(LocalAppColors.current.primary, CircleShape)
                    .size(24.dp),
                contentScale = ContentScale.None
            )
        }
    }
}

/** The option card in a row of its own, as TopUpOptionContent draws it outside the sheet's row. */
@Composable
fun TopUpOptionRow(modifier: Modifier, option: TopUpOption, selected: Boolean, onClick: () -> Unit, enabled: Boolean) =
    Row(modifier.height(IntrinsicSize.Min)) { TopUpOptionRow(option, selected, onClick, enabled) }
