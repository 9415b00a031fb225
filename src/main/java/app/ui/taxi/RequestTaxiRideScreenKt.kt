/*
 * Builds a bottom sheet for requesting a taxi ride. It holds a horizontally scrolling row of taxi
 * class cards, pickup and dropoff stop rows, an optional payment-method row, and a main button
 * with an optional date control laid over its end. RequestTaxiRideScreen only forwards its
 * arguments to RequestTaxiRideContent, adding a payment click that navigates through the view
 * model's navigator to a route built from PaymentMethodArgs with controlFlow "TAXI".
 * RequestTaxiRideContent keeps no state except a remembered scroll state and a remembered payment
 * label, so every click and selection leaves through callbacks. RideStopLabel draws one stop row
 * and is used once for pickup and once for dropoff.
 */
package app.ui.taxi

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import components.AppButton
import components.AppText
import components.SelectableRow
import dunaroll.app.R
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.imePadding
import app.localization.Localization
import paymentmethod.PaymentMethodNavigation
import tormevan.app.data.taxi.Place
import tormevan.app.data.taxi.TaxiClass
import tormevan.app.ui.screens.home.taxi.RequestTaxiRideViewModel
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs
import tormevan.core.extensions.noRippleClickable
import theme.CardBackground
import theme.DividerColor
import theme.LocalAppColors
import theme.TextPrimary
import theme.TextSecondary

/**
 * The model defaults to viewModel(), so a caller can pass its own instance instead. Only
 * onPaymentMethodClick is created here; every other parameter passes through unchanged.
 */
@Composable
fun RequestTaxiRideScreen(
    localization: Localization,
    taxis: List<TaxiClass>,
    pickup: Place,
    dropoff: Place,
    selectedTaxiId: Int?,
    onBackClick: () -> Unit,
    onTaxiSelected: (Int) -> Unit,
    onTaxiClick: (Int) -> Unit,
    isLoading: Boolean,
    paymentMethod: String?,
    titleText: String?,
    showDate: Boolean,
    onDateClick: () -> Unit,
    title: String?,
    subtitle: String?,
    model: RequestTaxiRideViewModel = viewModel()
) {
    // The payment lambda reads model.navigator only when it is invoked, not while the sheet is
    // composed.
    RequestTaxiRideContent(
        localization = localization,
        taxis = taxis,
        pickup = pickup,
        dropoff = dropoff,
        selectedTaxiId = selectedTaxiId,
        onBackClick = onBackClick,
        onTaxiSelected = onTaxiSelected,
        onTaxiClick = onTaxiClick,
        isLoading = isLoading,
        paymentMethod = paymentMethod,
        onPaymentMethodClick = {
            model.navigator.navigate(
                command = PaymentMethodNavigation.buildDefaultRoute(
                    PaymentMethodArgs(
                        controlFlow = "TAXI"
                    )
                )
            )
        },
        titleText = titleText,
        showDate = showDate,
        onDateClick = onDateClick,
        title = title,
        subtitle = subtitle
    )
}

/**
 * Stateless body of the sheet: what is selected, loading or shown comes from the parameters, and
 * user actions go out through the callbacks.
 */
@Composable
fun RequestTaxiRideContent(
    localization: Localization,
    taxis: List<TaxiClass>,
    pickup: Place,
    dropoff: Place,
    selectedTaxiId: Int?,
    onBackClick: () -> Unit,
    onTaxiSelected: (Int) -> Unit,
    onTaxiClick: (Int) -> Unit,
    isLoading: Boolean,
    paymentMethod: String?,
    onPaymentMethodClick: () -> Unit,
    titleText: String?,
    showDate: Boolean,
    onDateClick: () -> Unit,
    title: String?,
    subtitle: String?
) {
    // The card rounds only its top corners, and its 14dp elevation draws a shadow along its edges.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            // reports the measured height of the sheet
            .onSizeChanged { onTaxiSelected(it.height) },
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        backgroundColor = Color.White,
        elevation = 14.dp
    ) {
        // navigationBarsPadding adds bottom inset so the content is not drawn under the system
        // navigation bar.
        Column(modifier = Modifier.navigationBarsPadding()) {

            // horizontalScroll lets the row grow wider than the screen, and rememberScrollState
            // keeps the scroll offset across recompositions.
            Row(
                modifier = Modifier
                    .padding(top = 22.dp)
                    .horizontalScroll(rememberScrollState())
            ) {
                // The 18dp spacer plus each card's 6dp start padding puts the first card 24dp from
                // the edge, the same inset as the rows below.
                Spacer(modifier = Modifier.width(18.dp))

                // Each taxi sits in a Box so that the dimming overlay for an inactive class can be
                // stacked over its card.
                taxis.forEach { taxi ->
                    Box {
                        // Modifier order matters here: clip and background come before clickable
                        // so the touch area follows the rounded shape, and the border is drawn at
                        // the constrained size before the inner 11dp by 5dp padding.
                        Column(
                            modifier = Modifier
                                .padding(start = 6.dp, end = 6.dp)
                                .clip(RoundedCornerShape(15.dp))
                                .background(CardBackground)
                                .then(
                                    if (taxi.isActive) {
                                        // Inactive classes get no click handler, so onTaxiClick
                                        // fires only for active ones.
                                        Modifier.clickable { onTaxiClick(taxi.id) }
                                    } else {
                                        Modifier
                                    }
                                )
                                .heightIn(min = 67.dp)
                                .widthIn(min = 86.dp, max = 300.dp)
                                .then(
                                    if (selectedTaxiId == taxi.id) {
                                        // A null selectedTaxiId never equals an Int id, so with no
                                        // selection no card gets the 2dp accent border.
                                        Modifier.border(
                                            2.dp,
                                            LocalAppColors.current.accent,
                                            RoundedCornerShape(15.dp)
                                        )
                                    } else {
                                        Modifier
                                    }
                                )
                                .padding(start = 11.dp, top = 5.dp, end = 11.dp, bottom = 5.dp),
                            verticalArrangement = Arrangement.Center
                        ) {
                            // A null contentDescription makes accessibility services skip the
                            // image.
                            AsyncImage(
                                model = taxi.imageUrl,
                                contentDescription = null,
                                modifier = Modifier.size(54.dp, 24.dp),
                                alignment = Alignment.Center
                            )
                            // Title and price are held to one line each, and the card width is
                            // capped at 300dp by widthIn.
                            AppText(
                                text = taxi.title,
                                color = TextPrimary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                                maxLines = 1
                            )
                            AppText(
                                text = taxi.price,
                                color = TextSecondary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                maxLines = 1
                            )
                        }
                        // The overlay uses matchParentSize, so it covers exactly the card's Box
                        // without changing its measured size.
                        if (!taxi.isActive) {
                            // dims a class that can't be picked
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .background(Color.White.copy(alpha = 0.5f))
                            )
                        }
                    }
                }
            }

            // The subtitle line shows only when both title and subtitle are non-null; title itself
            // is not drawn here but is handed to the button content below.
            if (title != null && subtitle != null) {
                AppText(
                    text = subtitle,
                    modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
                    color = TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 22.sp,
                    maxLines = 2
                )
            }

            // Fixed gap between the taxi row, or the subtitle when shown, and the first stop row.
            Spacer(modifier = Modifier.height(19.dp))

            // A null address in either Place shows as empty text inside RideStopLabel.
            RideStopLabel(R.drawable.map_pin_start, pickup.address)
            RideStopLabel(R.drawable.map_pin_end, dropoff.address)

            // With a null paymentMethod the divider and payment row are left out, and the button's
            // top padding grows from 10dp to 37dp.
            if (paymentMethod != null) {
                Divider(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 17.dp, end = 24.dp)
                        .fillMaxWidth(),
                    color = DividerColor
                )
                // remember is keyed on localization and paymentMethod, so the lookup reruns only
                // when one of them changes. Only "ADD", "PAYMENT_CARD" and "CASH" get their own
                // keys; any other value takes the else branch.
                val paymentMethodText = remember(localization, paymentMethod) {
                    when (paymentMethod) {
                        "ADD" -> {
                            localization.get(key = "payment.method.add")
                        }
                        "PAYMENT_CARD" -> {
                            localization.get(key = "payment.method.card")
                        }
                        "CASH" -> {
                            localization.get(key = "payment.method.cash")
                        }
                        else -> localization.get(key = "")
                    }
                }
                // Tapping the row calls onPaymentMethodClick, which in RequestTaxiRideScreen
                // navigates to the payment method route; a null titleText becomes an empty string
                // for the end content.
                SelectableRow(
                    paymentMethodText,
                    TextPrimary,
                    onPaymentMethodClick,
                    endContent = { TitleComposable(titleText ?: "")() },
                    icon = null,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 19.sp,
                    startContent = { PaymentMethodIcon(paymentMethod) }
                )
            }

            // The Box stacks the main button and the date control in the same space, with the date
            // control laid over the button's end.
            Box(
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = if (paymentMethod == null) 37.dp else 10.dp,
                        end = 24.dp,
                        bottom = 20.dp
                    )
                    .imePadding()
                    // As tall as the button: the date control beside it fills that height, not the sheet's.
                    .height(IntrinsicSize.Min)
            ) {
                // heightIn keeps the button at least 54dp tall, and isLoading is passed straight
                // to AppButton.
                AppButton(
                    onClick = onBackClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 54.dp)
                        .imePadding(),
                    contentPadding = PaddingValues(start = 57.dp, end = 57.dp),
                    isLoading = isLoading
                ) {
                    RideRequestContent(title, localization)
                }

                // With showDate true, the control aligns to the center end of the Box, and its
                // clip rounds only the end corners by half of its height.
                if (showDate) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clip(RoundedCornerShape(topEndPercent = 50, bottomEndPercent = 50))
                            .noRippleClickable { onDateClick() },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // fillMaxHeight takes the Box's intrinsic height, and because padding
                        // comes before background, the 1dp line stops 12dp short at the top and at
                        // the bottom.
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .fillMaxHeight()
                                .padding(top = 12.dp, bottom = 12.dp)
                                .background(LocalAppColors.current.primary.copy(alpha = 0.5f))
                        )
                        // The calendar icon is tinted with the theme's primary color and padded
                        // 15dp before and 17dp after.
                        Icon(
                            painterResource(R.drawable.calendar),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 15.dp, end = 17.dp),
                            tint = LocalAppColors.current.primary
                        )
                    }
                }
            }
        }
    }
}

/**
 * One stop row: a 28dp pin with the given icon drawn over it, then the address, where null shows
 * as an empty string.
 */
@Composable
fun RideStopLabel(iconRes: Int, address: String?) {
    // The first padding is outer spacing, the rounded background is drawn inside it, and the final
    // 12dp padding insets the icon and text from that background.
    Row(
        modifier = Modifier
            .padding(start = 24.dp, top = 14.dp, end = 24.dp)
            .fillMaxWidth()
            .background(CardBackground, RoundedCornerShape(14.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // pin shape with the stop icon drawn on top of it
        Box(contentAlignment = Alignment.Center) {
            // The pin shape is tinted with the accent color and drawn first, so it sits
            // underneath.
            Icon(
                painterResource(R.drawable.map_pin),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = LocalAppColors.current.accent
            )
            // Same 28dp size as the pin, so the white stop icon is centered exactly over it.
            Icon(
                painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = Color.White
            )
        }
        // No maxLines is set, so a long address wraps onto more lines and the row grows taller.
        AppText(
            text = address ?: "",
            modifier = Modifier.padding(start = 8.dp),
            color = TextSecondary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 20.sp
        )
    }
}
