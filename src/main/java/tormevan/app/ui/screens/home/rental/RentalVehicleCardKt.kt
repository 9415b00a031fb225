/*
 * Renders a rental vehicle card in Jetpack Compose whose layout switches on the screenState
 * string. "BOOK", "BOOKED" and "RIDE" each get their own button row, and any other value falls
 * through to the return-only details with no action buttons. RentalVehicleCard is the entry point:
 * it lays out InfoColumn pairs for locations and dates, PricingInfoSection, and one AddonRow per
 * addon, passing down the shared Localization and the caller's callbacks. The card keeps no rental
 * state of its own. Every click is forwarded to a lambda, and the card's measured height goes back
 * through onHeightChanged so the caller can react when the card resizes.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import base.localizedText
import coil.compose.AsyncImage
import components.AppButton
import components.AppText
import components.AppTextButton
import dunaroll.app.R
import app.localization.Localization
import tormevan.core.extensions.clickableModifier
import app.theme.content.ColorPalette

/**
 * One tappable addon line, with the title and price stacked on the left and the localized on/off
 * label plus an arrow on the right. The row only invokes onClick and never flips selected itself,
 * so the caller must pass the updated flag back before the label changes.
 */
@Composable
internal fun AddonRow(
    localization: Localization,
    title: String,
    price: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Modifier order matters here. The outer 8dp padding sits outside the clip, so the rounded
    // 16dp area is inset from the card edge. The clip comes before the click modifier, so anything
    // drawn after it is confined to the rounded shape. The inner padding then spaces the content
    // inside that area.
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickableModifier(onClick = { onClick() })
            .padding(horizontal = 13.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column whatever width the state label and arrow leave, so a
        // long title is cut at one line instead of pushing the arrow out of the row.
        Column(modifier = Modifier.weight(1f)) {
            AppText(
                text = title,
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 19.sp,
                maxLines = 1
            )
            AppText(
                text = price,
                color = ColorPalette.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
                maxLines = 1
            )
        }
        // The key is chosen from selected: true reads "addon.on.state" and false reads
        // "addon.off.state". The lookup is remembered, so it reruns only when localization or
        // selected differs from the previous composition.
        val stateText = remember(localization, selected) {
            localization.text(if (selected) "addon.on.state" else "addon.off.state")
        }
        // Capped at 150dp so a long translation of the state cannot squeeze the title column down
        // to nothing.
        AppText(
            text = stateText,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp).widthIn(max = 150.dp),
            color = ColorPalette.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 19.sp,
            maxLines = 1
        )
        // Decorative arrow with no content description; the row's click handler carries the
        // action.
        Image(
            painter = painterResource(R.drawable.ic_arrow_to_right),
            contentDescription = null,
            alignment = Alignment.Center
        )
    }
}

/**
 * Declared on RowScope so it can use weight(1f), which means two calls in one Row split the width
 * equally. showDivider draws nothing; it only picks the side of the 4dp padding (end when true,
 * start when false). A default left column and a showDivider = false right column therefore leave
 * an 8dp gap between them.
 */
@Composable
internal fun RowScope.InfoColumn(
    label: String,
    value: String,
    showDivider: Boolean = true
) {
    Column(
        modifier = Modifier.weight(1f)
            .then(
                if (showDivider) Modifier.padding(end = 4.dp)
                else Modifier.padding(start = 4.dp)
            )
    ) {
        AppText(
            text = label,
            color = ColorPalette.textSecondary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp,
            maxLines = 1
        )
        // The value may wrap to two lines, unlike the one-line label, so longer addresses or date
        // strings show more text before being cut.
        AppText(
            text = value,
            color = ColorPalette.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 19.sp,
            maxLines = 2
        )
    }
}

/**
 * Tappable summary row showing the localized pricing title over the caller's total string, which
 * is displayed as given. It follows the same padding, clip and click order as AddonRow, plus 16dp
 * above that separates it from the button row.
 */
@Composable
internal fun PricingInfoSection(
    localization: Localization,
    pricingTotal: String,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 8.dp, top = 16.dp, end = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickableModifier(onClick = { onClick() })
            .padding(horizontal = 13.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            val pricingInfoTitle = localizedText(localization, "vehicle.pricing.info.title").value
            AppText(
                text = pricingInfoTitle,
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 19.sp,
                maxLines = 1
            )
            AppText(
                text = pricingTotal,
                color = ColorPalette.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
                maxLines = 1
            )
        }
        Image(
            painter = painterResource(R.drawable.ic_arrow_to_right),
            contentDescription = null,
            alignment = Alignment.Center
        )
    }
}

/**
 * screenState drives the layout. The image is hidden only in "RIDE", and both pickup and return
 * details appear in "BOOK" and "BOOKED". The pricing section and addons appear in "BOOK" and
 * "RIDE". rideSwipeDirection only sets loading flags: 1 marks the book, start and end buttons, and
 * 2 marks the lock toggle. topContentInset is in pixels.
 */
@Composable
fun RentalVehicleCard(
    localization: Localization,
    topContentInset: Int,
    onHeightChanged: (Int) -> Unit,
    screenState: String,
    imageUrl: String,
    vehicleName: String,
    vehicleSubtitle: String,
    pickupLocation: String,
    returnLocation: String,
    pickupDateTime: String,
    returnDateTime: String,
    rentRate: String,
    onPrimaryClick: () -> Unit,
    rentalPricingTotal: String,
    onPricingInfoClick: () -> Unit,
    addons: List<RentalUiState.Addon>,
    onToggleAddon: (Int) -> Unit,
    rideSwipeDirection: Int,
    swipeState: String?,
    onSwipedBack: () -> Unit,
    onSwipedForward: () -> Unit,
    onStartClick: () -> Unit,
    showRideLockButton: Boolean,
    isRideUnlocked: Boolean,
    onEndClick: () -> Unit,
    onRideLockToggle: () -> Unit
) {
    // onSizeChanged comes before the padding modifiers, so the pixel height it reports includes
    // the bottom inset padding. Because animateContentSize follows it, the callback can fire
    // repeatedly while the card animates between states. As an example, topContentInset = 96 at
    // density 2.0 becomes 48dp + 16dp = 64dp of bottom padding. Content taller than the available
    // space scrolls inside the clipped card, which has 10dp top corners and 32dp bottom corners.
    Column(
        modifier = Modifier
            .pointerInput(Unit) {
            }
            .onSizeChanged { onHeightChanged(it.height) }
            .padding(start = 10.dp, end = 10.dp)
            .then(
                // Without an inset the card sits above the navigation bar; otherwise it clears the given inset.
                if (topContentInset == 0) Modifier.navigationBarsPadding().padding(bottom = 10.dp)
                else Modifier.padding(bottom = with(LocalDensity.current) { topContentInset.toDp() } + 16.dp)
            )
            .clip(RoundedCornerShape(10.dp, 10.dp, 32.dp, 32.dp))
            .background(ColorPalette.cardBackground)
            .fillMaxWidth()
            .animateContentSize()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // The vehicle image is dropped during a ride, which shrinks the card. Every other state,
        // including unknown ones, shows it at up to 145dp tall.
        if (screenState != "RIDE") {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 32.dp, top = 8.dp, end = 32.dp)
                    .heightIn(max = 145.dp)
            )
        }
        AppText(
            text = vehicleName,
            modifier = Modifier.fillMaxWidth().padding(start = 21.dp, top = 4.dp, end = 21.dp),
            color = ColorPalette.heading,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 27.sp,
            maxLines = 1
        )
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(start = 21.dp, end = 21.dp)
                .heightIn(min = 21.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // A non-null swipeState prefixes the subtitle with a badge and a bullet separator.
            // When it is null, only the subtitle is shown, still centred, and the row keeps at
            // least 21dp of height.
            if (swipeState != null) {
                AppText(
                    text = swipeState,
                    modifier = Modifier
                        .background(ColorPalette.badgeBackground, RoundedCornerShape(6.dp))
                        .padding(horizontal = 5.dp, vertical = 3.dp),
                    color = ColorPalette.textPrimary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 16.sp,
                    maxLines = 1
                )
                AppText(
                    text = " \u2022 ",
                    color = ColorPalette.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.07).sp,
                    lineHeight = 19.sp,
                    maxLines = 1
                )
            }
            AppText(
                text = vehicleSubtitle,
                color = ColorPalette.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = (-0.07).sp,
                lineHeight = 19.sp,
                maxLines = 1
            )
        }

        // In a ride, an inset divider stands between the subtitle and the details; every other
        // state gets a plain 25dp gap instead.
        if (screenState == "RIDE") {
            Divider(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 60.dp, top = 13.dp, end = 60.dp, bottom = 15.dp),
                color = ColorPalette.outline
            )
        } else {
            Spacer(modifier = Modifier.height(25.dp))
        }
        // BOOK and BOOKED show two rows, one for the pickup and return locations and one for the
        // dates. RIDE and any other value take the else branch and show only the return location
        // and return date.
        val isBookingState = screenState == "BOOK" || screenState == "BOOKED"
        if (isBookingState) {
            Row(modifier = Modifier.fillMaxWidth().padding(start = 21.dp, end = 21.dp)) {
                val rentalCardPickupLocationLabel by localizedText(localization, "rent.card.pickup.location")
                InfoColumn(label = rentalCardPickupLocationLabel, value = pickupLocation)
                val rentalCardReturnLocationLabel by localizedText(localization, "rent.card.return.location")
                InfoColumn(label = rentalCardReturnLocationLabel, value = returnLocation, showDivider = false)
            }
            // Separates the location pair from the date pair; drawn only in the booking states.
            Divider(
                modifier = Modifier.fillMaxWidth().padding(start = 21.dp, top = 7.dp, end = 21.dp),
                color = ColorPalette.outline
            )
            Row(modifier = Modifier.fillMaxWidth().padding(start = 21.dp, top = 6.dp, end = 21.dp)) {
                val rentalCardPickupDateLabel by localizedText(localization, "rent.card.pickup.date")
                InfoColumn(label = rentalCardPickupDateLabel, value = pickupDateTime)
                val rentalCardReturnDateLabel by localizedText(localization, "rent.card.return.date")
                InfoColumn(label = rentalCardReturnDateLabel, value = returnDateTime, showDivider = false)
            }
        } else {
            // Here the return location and return date share a single row, so the details take one
            // line instead of two.
            Row(modifier = Modifier.fillMaxWidth().padding(start = 21.dp, end = 21.dp)) {
                val rentalCardReturnLocationLabel by localizedText(localization, "rent.card.return.location")
                InfoColumn(label = rentalCardReturnLocationLabel, value = returnLocation)
                val rentalCardReturnDateLabel by localizedText(localization, "rent.card.return.date")
                InfoColumn(label = rentalCardReturnDateLabel, value = returnDateTime, showDivider = false)
            }
        }
        // Only these three values add a button row; any other screenState adds nothing at this
        // point.
        when (screenState) {
            "BOOK" -> {
                val rentalCardBookLabel = localizedText(localization, "rent.card.book")
                // Shows its loading state while rideSwipeDirection is 1. Its content stacks the
                // localized book label over rentRate.
                AppButton(
                    onClick = { onPrimaryClick() },
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 21.dp, top = 30.dp, end = 21.dp)
                        .heightIn(min = 50.dp),
                    loading = rideSwipeDirection == 1
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        AppText(
                            text = rentalCardBookLabel.value,
                            color = ColorPalette.buttonContent,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 19.sp,
                            maxLines = 1
                        )
                        AppText(
                            text = rentRate,
                            color = ColorPalette.buttonContent,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 16.sp,
                            maxLines = 1
                        )
                    }
                }
            }

            "BOOKED" -> {
                // The Close icon button calls onSwipedForward and passes delayMillis = 800 to
                // AppButton. The Place icon button calls onSwipedBack with no delay, and the start
                // button takes the rest of the row via weight(1f).
                Row(modifier = Modifier.padding(start = 21.dp, top = 30.dp, end = 21.dp, bottom = 10.dp)) {
                    AppButton(
                        onClick = { onSwipedForward() },
                        modifier = Modifier.size(50.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.outline),
                        contentPadding = PaddingValues(12.dp),
                        iconOnly = true,
                        delayMillis = 800
                    ) {
                        Icon(imageVector = Icons.Default.Close, contentDescription = null)
                    }
                    AppButton(
                        onClick = { onSwipedBack() },
                        modifier = Modifier.padding(start = 8.dp).size(50.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.outline),
                        contentPadding = PaddingValues(start = 13.dp, top = 13.dp, end = 10.dp, bottom = 10.dp),
                        iconOnly = true
                    ) {
                        Icon(imageVector = Icons.Default.Place, contentDescription = null)
                    }
                    val rentalCardStartLabel by localizedText(localization, "rent.card.start")
                    // Loading while rideSwipeDirection is 1, the same value that marks the book
                    // and end buttons.
                    AppTextButton(
                        onClick = { onStartClick() },
                        modifier = Modifier.weight(1f).height(50.dp).padding(start = 8.dp),
                        text = rentalCardStartLabel,
                        loading = rideSwipeDirection == 1,
                        fontSize = 14.sp
                    )
                }
            }

            "RIDE" -> {
                // When the lock toggle is hidden, the end button's weight(1f) lets it take the
                // whole row.
                Row(modifier = Modifier.padding(start = 21.dp, top = 30.dp, end = 21.dp, bottom = 10.dp)) {
                    // Optional lock/unlock toggle shown next to the end button.
                    if (showRideLockButton) {
                        // The key follows isRideUnlocked: true reads "rent.card.unlock" and false
                        // reads "rent.card.lock". When unlocked, the toggle uses unlockedButton
                        // with buttonContent text; when locked, it uses lockedButton at 50% alpha
                        // with textPrimary text. It loads only when rideSwipeDirection is 2, so it
                        // and the end button never show loading together.
                        val lockLabelText = remember(localization, isRideUnlocked) {
                            localization.text(if (isRideUnlocked) "rent.card.unlock" else "rent.card.lock")
                        }
                        AppTextButton(
                            onClick = { onRideLockToggle() },
                            modifier = Modifier.height(50.dp).padding(end = 16.dp).widthIn(max = 200.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = if (isRideUnlocked) ColorPalette.unlockedButton
                                else ColorPalette.lockedButton.copy(alpha = 0.5f)
                            ),
                            text = lockLabelText,
                            loading = rideSwipeDirection == 2,
                            textColor = if (isRideUnlocked) ColorPalette.buttonContent else ColorPalette.textPrimary,
                            fontSize = 14.sp
                        )
                    }
                    val rentalCardEndLabel by localizedText(localization, "rent.card.end")
                    // Fills whatever width the toggle leaves and shows loading while
                    // rideSwipeDirection is 1.
                    AppTextButton(
                        onClick = { onEndClick() },
                        modifier = Modifier.weight(1f).height(50.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.endButton),
                        text = rentalCardEndLabel,
                        loading = rideSwipeDirection == 1,
                        textColor = ColorPalette.buttonContent,
                        fontSize = 14.sp
                    )
                }
            }
        }


        // Pricing info and addon toggles are shown only for BOOK and RIDE.
        if (screenState == "BOOK" || screenState == "RIDE") {
            PricingInfoSection(
                localization = localization,
                pricingTotal = rentalPricingTotal,
                onClick = onPricingInfoClick
            )
            // A divider precedes each addon, so n addons produce n dividers, the first one
            // separating the pricing row from the first addon. An empty list leaves the pricing
            // row on its own. onToggleAddon receives the addon's addonId, not its position in the
            // list.
            addons.forEachIndexed { categoryIndex, addon ->
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(start = 21.dp, end = 21.dp),
                    color = ColorPalette.outline
                )
                AddonRow(
                    localization = localization,
                    title = addon.title,
                    price = addon.price,
                    selected = addon.selected,
                    onClick = { onToggleAddon(addon.addonId) }
                )
            }
        }


        // Keeps 11dp between the last row and the card's rounded bottom edge in every state.
        Spacer(modifier = Modifier.height(11.dp))
    }
}

/** The pricing row under the parameters that its restart lambda (rental.RentalSectionComposeLambda) passes: the total shown as the section's text. */
@Composable
internal fun PricingInfoSection(sectionTitle: String, onClick: () -> Unit, state: Localization) =
    PricingInfoSection(localization = state, pricingTotal = sectionTitle, onClick = onClick)
