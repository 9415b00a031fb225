/*
 * Renders a bottom sheet that shows fee details and a subscription option from a view model's
 * state. CalvaRioScreen collects the localization flow and the UI state flow, then passes them,
 * with the view model's close and subscription handlers, to CalvaRioContent. CalvaRioContent holds
 * no state of its own and can be driven directly. It switches on the state: Loading shows a
 * fixed-height placeholder, while Success shows only the sections whose data is present.
 */
package tormevan.app.ui.screens.calvario

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.BottomSheet
import components.PageSurface
import app.bottomsheet.WheelDividers
import app.bottomsheet.BottomSheetBody
import app.localization.Localization
import app.theme.content.ColorPalette
import app.data.Divider

@Composable
fun CalvaRioScreen(
    model: CalvaRioViewModel = viewModel(),
) {
    // Both flows are collected as Compose state, so a new localization or UI state recomposes the
    // sheet.
    val localization by model.repository.localizationState().collectAsState()
    val state by model.uiState.collectAsState()

    CalvaRioContent(
        localization = localization,
        state = state,
        onBack = model::onCloseButtonClick,
        onSubscriptionClick = model::onSubscriptionButtonClick,
    )
}

@Composable
fun CalvaRioContent(
    localization: Localization,
    state: CalvaRioState,
    onBack: () -> Unit,
    onSubscriptionClick: (Int?) -> Unit,
) {
    // onBack is the sheet's click handler, and the title text is looked up by key in the current
    // localization.
    BottomSheetBody(
        onClick = onBack,
        title = localization["vehicle.pricing.info.title"],
    ) {
        when (state) {
            CalvaRioState.Loading -> {
                // This fixed 70dp, full-width area holds the loading indicator until a Success
                // state arrives.
                Column(
                    modifier = Modifier
                        .height(70.dp)
                        .fillMaxWidth(),
                ) {
                    WheelDividers()
                }
            }
            is CalvaRioState.Success -> {
                // An empty string skips the whole section, so an empty fee text leaves no blank
                // padded row.
                if (state.fees.isNotEmpty()) {
                    BottomSheet(
                        text = state.fees,
                        color = ColorPalette.text,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        lineHeight = 21.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 24.dp,
                                top = 5.dp,
                                end = 24.dp
                            )
                    )
                }

                // The 16dp top padding stays even when the fee section is hidden, so this text
                // then sits 16dp below the title area.
                if (state.additionalInfo.isNotEmpty()) {
                    BottomSheet(
                        text = state.additionalInfo,
                        color = ColorPalette.text,
                        fontWeight = FontWeight.Normal,
                        fontSize = 14.sp,
                        lineHeight = 19.sp,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = 24.dp,
                                top = 16.dp,
                                end = 24.dp
                            ),
                    )
                }

                // The tile appears when either flag is set. The applied flag wins for both the
                // label and the selected look. For example, applied=true with available=true shows
                // the applied text as selected, while applied=false with available=true shows the
                // available text unselected.
                if (state.subscriptionApplied || state.subscriptionAvailable) {
                    val text = when {
                        state.subscriptionApplied -> localization["vehicle.pricing.subscription.applied"]
                        else -> localization["vehicle.pricing.subscription.available"]
                    }

                    // A click forwards state.subscriptionSubAccountId, which may be null, to
                    // onSubscriptionClick.
                    PageSurface(
                        onClick = SubscriptionClickAction(onSubscriptionClick, state),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 24.dp, top = 38.dp, end = 24.dp),
                        text = text,
                        selected = state.subscriptionApplied,
                    )
                }

                // This 20dp spacer ends every Success layout, even when all three sections are
                // hidden.
                Divider(modifier = Modifier.height(20.dp))
            }
        }
    }
}
