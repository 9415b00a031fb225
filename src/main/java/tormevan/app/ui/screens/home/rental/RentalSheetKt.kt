/*
 * Draws the rental booking sheet. It is a white panel with rounded top corners that shows the
 * pickup and return zones and dates from a RentalUiState.Main, then a timezone note and a button
 * for available cars. Taps are not handled here but passed out to the caller. The location rows
 * call onLocationClick with true for pickup and false for return, both date fields share
 * onDateClick, and the button calls onAvailableCarsClick. The sheet reports its measured height in
 * pixels through onHeightChange, and InfoField2 draws each tappable row of label, value and
 * divider.
 */
package tormevan.app.ui.screens.home.rental

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.content.ColorPalette
import components.PageSurface
import androidx.compose.foundation.layout.navigationBarsPadding
import app.localization.Localization
import theme.LocalAtomColorPalette

@Composable
fun RentalSheet2(
    localization: Localization,
    state: RentalUiState.Main,
    onDateClick: () -> Unit,
    onAvailableCarsClick: () -> Unit,
    onLocationClick: (starts: Boolean) -> Unit,
    topPadding: Int,
    onHeightChange: (Int) -> Unit
) {
    // onSizeChanged comes after the 4.dp top padding, so the height it reports is in pixels and
    // covers the panel only, without that gap. It fires again whenever the sheet's size changes.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            .onSizeChanged { onHeightChange(it.height) },
        shape = RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp
        ),
        color = Color.White
    ) {
        // topPadding is a pixel count applied as bottom padding. Zero falls back to the navigation
        // bar inset, and any other value is converted with the current density, so 84 px at
        // density 2.0 gives 42.dp.
        Column(
            modifier = if (topPadding == 0) {
                Modifier.navigationBarsPadding()
            } else {
                Modifier.padding(bottom = with(LocalDensity.current) { topPadding.toDp() })
            }
        ) {
            // The 24.dp side padding here matches the button's own start and end padding below, so
            // the fields and the button line up.
            Column(
                modifier = Modifier.padding(
                    start = 24.dp,
                    end = 24.dp
                )
            ) {
                Text(
                    modifier = Modifier.padding(top = 19.dp),
                    text = localization.get("rent.sheet.title"),
                    fontSize = 20.sp,
                    lineHeight = 27.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    color = ColorPalette.titleText
                )
                InfoField2(
                    title = localization.get("rent.sheet.pickup.location"),
                    value = state.startZone
                ) {
                    onLocationClick(true)
                }
                Spacer(modifier = Modifier.height(5.dp))
                InfoField2(
                    title = localization.get("rent.sheet.return.location"),
                    value = state.endZone
                ) {
                    onLocationClick(false)
                }
                // Both columns take weight 1f, so the width left after the fixed 24.dp spacer
                // splits evenly between the pickup and return dates.
                Row(
                    modifier = Modifier.padding(
                        top = 5.dp
                    )
                ) {
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // Both date fields pass the same onDateClick, so the caller cannot tell
                        // from the callback which date was tapped.
                        InfoField2(
                            title = localization.get("rent.sheet.pickup.date"),
                            value = state.startDate,
                            onClick = onDateClick
                        )
                    }
                    Spacer(modifier = Modifier.width(24.dp))
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        InfoField2(
                            title = localization.get("rent.sheet.return.date"),
                            value = state.endDate,
                            onClick = onDateClick
                        )
                    }

                }
                // The explicit size, line height and weight given here override the matching
                // values from the h5 style.
                Text(
                    modifier = Modifier.padding(top = 7.dp),
                    text = state.timezoneInfo,
                    color = ColorPalette.secondaryText,
                    fontSize = 14.sp,
                    lineHeight = 19.sp,
                    style = MaterialTheme.typography.h5,
                    fontWeight = FontWeight.Normal
                )
            }
            // enabled only checks for DISABLED, so a LOADING button stays enabled while it shows
            // its loading state. When disabled, the button uses the divider color as its
            // background.
            PageSurface(
                onClick = onAvailableCarsClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        top = 29.dp,
                        end = 24.dp,
                        bottom = 26.dp
                    ),
                enabled = state.availableCarsButtonState != PageSurfaceState.DISABLED,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = LocalAtomColorPalette.current.buttonBackground.value,
                    disabledBackgroundColor = ColorPalette.divider
                ),
                text = localization.get("rent.sheet.show.available.cars"),
                height = 54,
                loading = state.availableCarsButtonState == PageSurfaceState.LOADING,
                color = LocalAtomColorPalette.current.buttonContent.value
            )
        }
    }
}

/**
 * Draws one tappable row: a one-line bold title in secondary text, a one-line value beneath it,
 * then a divider. The clickable modifier is on the whole column, so a tap anywhere on the title,
 * value or divider calls onClick.
 */
@Composable
fun InfoField2(
    title: String,
    value: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .clickable { onClick.invoke() }
    ) {
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = title,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            maxLines = 1,
            color = ColorPalette.secondaryText
        )
        Text(
            text = value,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
            maxLines = 1,
            color = ColorPalette.primaryText
        )
        Divider(
            modifier = Modifier.padding(top = 8.dp),
            color = ColorPalette.divider
        )
    }
}

/** InfoField2 under the name and parameters that the sheet's restart lambda (rental.RentalComposeLambda) calls; no subtitle shows an empty value. */
@Composable
fun InfoField(title: String, subtitle: String?, onClick: () -> Unit) = InfoField2(title, subtitle ?: "", onClick)
