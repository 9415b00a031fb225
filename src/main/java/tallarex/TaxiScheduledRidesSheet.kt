/*
 * Renders a bottom-sheet list of scheduled taxi rides and connects its cancel action to
 * navigation. TaxiScheduledRidesRoute reads localization and the ride state from
 * TaxiScheduledRidesViewModel and passes both to TaxiScheduledRidesContent. It turns each cancel
 * tap into a serialized route to the cancel-booking screen. When that screen reports a
 * TaxiCancelScheduledRideResult through this route's saved state, the model is refreshed. A null
 * ride list means the data is not available yet, while any non-null list, even an empty one, is
 * drawn as loaded.
 */
package tallarex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.navOptions
import com.squareup.moshi.Moshi
import components.RoundIconButton
import dunaroll.app.R
import routing.encodeRouteArgument as urlEncode
import app.localization.Localization
import navconfig.defaultNavOptions
import app.ui.navigation.NavigationCommand
import app.navigation2.NavigationResultType
import tormevan.app.data.taxi.ScheduledRide
import tormevan.app.ui.screens.taxibookings.TaxiScheduledRidesViewModel
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingArgs
import tormevan.core.extensions.collectNavigationResult
import strings.rememberImageResource as localizedString
import app.theme.content.ColorPalette

/**
 * Stateless: it draws whatever rides it is given and reports a cancel tap only as the ride id,
 * leaving navigation to the caller.
 */
@Composable
fun TaxiScheduledRidesContent(
    localization: Localization,
    rides: List<ScheduledRide>?,
    onCancelRide: (Int) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Drag handle above the sheet
        Box(
            modifier = Modifier
                .size(34.dp, 4.dp)
                .align(Alignment.CenterHorizontally)
                .background(Color.Black.copy(alpha = 0.2f), RoundedCornerShape(50))
        )
        Spacer(modifier = Modifier.height(6.dp))

        // The white card clips to rounded top corners, and animateContentSize smooths the height
        // jump when the placeholder gives way to the list. navigationBarsPadding keeps the last
        // row clear of the system bar.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                .background(Color.White)
                .navigationBarsPadding()
                .animateContentSize()
        ) {
            // The title shows in every state, including before rides arrive.
            Text(
                text = localizedString(localization, "taxi.scheduled.ride.title").value,
                modifier = Modifier.padding(start = 24.dp, top = 22.dp, end = 24.dp),
                color = ColorPalette.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 32.sp,
                style = MaterialTheme.typography.h5
            )

            // Both visibility blocks share this Box, so the placeholder fading out and the list
            // fading in overlap as a crossfade instead of stacking vertically.
            Box {
                // The fully qualified call selects the overload without a receiver, not the
                // ColumnScope one that the enclosing Column would supply implicitly.
                androidx.compose.animation.AnimatedVisibility(
                    visible = rides == null,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // An empty Text is the whole placeholder, so while rides is null the sheet
                    // shows just the title.
                    Text(text = "")
                }

                // The list's fade-in waits 300 ms, which lets the placeholder's fade-out play
                // first.
                androidx.compose.animation.AnimatedVisibility(
                    visible = rides != null,
                    enter = fadeIn(animationSpec = tween(delayMillis = 300)),
                    exit = fadeOut()
                ) {
                    // AnimatedVisibility still composes its content during the fade-out, when
                    // rides may be null again, so this check skips the list then. It also lets
                    // rides be used as a non-null list below.
                    if (rides != null) {
                        // The 200 dp minimum keeps the sheet from collapsing when the list is
                        // empty, since an empty list draws only the top divider and the bottom
                        // spacer.
                        Column(
                            modifier = Modifier.heightIn(min = 200.dp)
                        ) {
                            Divider(
                                modifier = Modifier.padding(start = 24.dp, top = 15.dp, end = 24.dp),
                                color = ColorPalette.divider
                            )

                            // Each ride yields one row followed by its own divider, so every row
                            // sits between two dividers.
                            rides.forEach { ride ->
                                Row(
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // weight(1f) gives the texts all width left after the cancel
                                    // button, so long texts wrap, up to two lines each, instead of
                                    // pushing the button off.
                                    Column(
                                        modifier = Modifier
                                            .padding(start = 24.dp, top = 10.dp, bottom = 10.dp)
                                            .weight(1f)
                                    ) {
                                        Text(
                                            text = ride.title,
                                            color = ColorPalette.textPrimary,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Medium,
                                            lineHeight = 19.sp,
                                            maxLines = 2,
                                            style = MaterialTheme.typography.h5
                                        )
                                        Text(
                                            text = ride.subtitle,
                                            color = ColorPalette.textPrimary,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Medium,
                                            lineHeight = 19.sp,
                                            maxLines = 2,
                                            style = MaterialTheme.typography.h5
                                        )
                                        Text(
                                            text = ride.detail,
                                            color = ColorPalette.textSecondary,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium,
                                            lineHeight = 16.sp,
                                            maxLines = 2,
                                            style = MaterialTheme.typography.h5
                                        )
                                    }

                                    // Only the ride id leaves this composable; what cancelling
                                    // means is up to the caller.
                                    RoundIconButton(
                                        onClick = { onCancelRide(ride.id) },
                                        modifier = Modifier.padding(end = 12.dp),
                                        painter = painterResource(R.drawable.ic_cancel),
                                        backgroundColor = ColorPalette.cancelButtonBackground,
                                        iconTint = ColorPalette.cancelButtonIcon
                                    )
                                }

                                Divider(
                                    modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                                    color = ColorPalette.divider
                                )
                            }

                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }
                }
            }
        }
    }
}


/**
 * Connects the screen to its Hilt-provided view model; the default argument lets a caller pass its
 * own model instead.
 */
@Composable
fun TaxiScheduledRidesRoute(
    model: TaxiScheduledRidesViewModel = hiltViewModel()
) {
    // Lifecycle-aware collection stops reading the flow while the screen is below the started
    // state.
    val localization by model.localization.localizationState().collectAsStateWithLifecycle()
    // Feeds the content directly, so a null value keeps the sheet on its placeholder.
    val rides by model.uiState.collectAsStateWithLifecycle()

    // On cancel, the ride id is wrapped in CancelTaxiBookingArgs, serialized to JSON with Moshi
    // and placed, escaped, into the single argument segment of the cancel route, which is then
    // sent to the navigator with the default options. Percent signs are escaped before plus signs
    // so the % produced for + is not escaped again: a + becomes %2B, whereas the reverse order
    // would turn it into %252B. The result then goes through urlEncode.
    TaxiScheduledRidesContent(
        localization = localization,
        rides = rides,
        onCancelRide = { rideId ->
            val argsRaw = CancelTaxiBookingArgs(rideId)
            val json = Moshi.Builder().build()
                .adapter(CancelTaxiBookingArgs::class.java)
                .toJson(argsRaw)
            val route = "cancelTaxiBookingRoute/{argumentPlaceholder}".replace(
                "{argumentPlaceholder}",
                urlEncode(json.replace("%", "%25").replace("+", "%2B"))
            )
            model.navigator.sendEvent(
                NavigationCommand.NavigateTo(route, navOptions(defaultNavOptions))
            )
        }
    )

    // Keyed on Unit, the effect starts once when this route enters composition and keeps
    // collecting until it leaves, without restarting on recomposition.
    LaunchedEffect(Unit) {
        // Listens on the saved state of the taxiScheduledRidesRoute back stack entry for a
        // TaxiCancelScheduledRideResult. The payload type is Any because only the arrival of a
        // result is used.
        collectNavigationResult<Any>(model.navigator.getSavedStateHandleFromBackStackEntrySafely("taxiScheduledRidesRoute"),
            NavigationResultType.TaxiCancelScheduledRideResult, this) {
                // Asks the model to reload once the cancel screen reports back.
                model.refresh()
            }
    }
}
