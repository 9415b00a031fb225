/*
 * Shows the sheet displayed while a taxi is being looked for: a localized title, a remaining-time
 * label driven by a countdown, and two cancel controls. LookingForTaxiScreen passes the view
 * model's navigation into LookingForTaxiContent, so both cancel controls open the ride cancel
 * screen for the given order. The sheet reports its measured height to the caller each time that
 * height changes. The countdown's state and its timer are both keyed on duration, so they restart
 * together.
 */
package app.ui.taxi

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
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
import androidx.hilt.navigation.compose.hiltViewModel
import app.localization.Localization
import app.theme.content.IconBackground
import app.theme.content.IconPrimary
import app.theme.content.LocalAppColorPalette
import app.theme.content.TextPrimary
import dunaroll.app.R
import tormevan.app.ui.screens.home.taxi.LookingForTaxiViewModel
import tormevan.app.ui.screens.taxicancelride.CancelTaxiRideArgs
import tormevan.core.extensions.onClickListener
import ui.rememberImageResource

/**
 * Stateful entry point. The view model comes from Hilt unless one is passed in, and only its root
 * navigation controller is used.
 */
@Composable
internal fun LookingForTaxiScreen(
    localization: Localization,
    onAnimationRepeatTriggered: (Int) -> Unit,
    duration: Int,
    orderId: Int,
    viewModel: LookingForTaxiViewModel = hiltViewModel(),
) {
    // The order id is wrapped in CancelTaxiRideArgs so the cancel screen receives the order to
    // cancel. The other parameters pass straight through.
    LookingForTaxiContent(
        localization = localization,
        onAnimationRepeatTriggered = onAnimationRepeatTriggered,
        duration = duration,
        onCancelClick = {
            viewModel.rootNavigationController.navigateTo(
                navDirections = taxiCancelRideScreenNavDirections(
                    taxiCancelRideArgs = CancelTaxiRideArgs(orderId)
                )
            )
        }
    )
}

/**
 * Stateless layout that takes the cancel action as a lambda. It has no dependency on the view
 * model, and all navigation stays with the caller.
 */
@Composable
internal fun LookingForTaxiContent(
    localization: Localization,
    onAnimationRepeatTriggered: (Int) -> Unit,
    duration: Int,
    onCancelClick: () -> Unit,
) {
    // White surface with only the top corners rounded, which leaves a square bottom edge; the
    // 14.dp elevation draws its shadow. The size passed on below is in pixels, and onSizeChanged
    // fires after the first layout and again on every later size change.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp)
            // Reports the measured height of the sheet.
            .onSizeChanged { size ->
                onAnimationRepeatTriggered(size.height)
            },
        shape = RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp,
            bottomStart = 0.dp,
            bottomEnd = 0.dp
        ),
        color = Color.White,
        elevation = 14.dp
    ) {
        // navigationBarsPadding keeps the cancel controls and the bottom spacer above the system
        // navigation bar instead of behind it.
        Column(
            modifier = Modifier
                .navigationBarsPadding(),
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = 22.dp,
                        end = 24.dp,
                        bottom = 16.dp
                    ),
            ) {
                val monitor = localization.rememberImageResource(
                    "taxi.ride.title.looking"
                ).value
                // weight(1f) gives the title all the width left over after the time label.
                // maxLines = 1 keeps a long title to a single line, so the row height stays fixed.
                Text(
                    text = monitor,
                    modifier = Modifier
                        .weight(1f),
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 22.sp,
                    maxLines = 1,
                )
                // Keyed on duration. A new duration discards the old state and starts again from
                // the formatted full duration, so the label never shows time left over from a
                // previous value.
                val remainingTime = remember(duration) {
                    mutableStateOf(
                        LoteUtils.formatDuration(duration)
                    )
                }
                Text(
                    text = remainingTime.value,
                    color = TextPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 22.sp,
                    maxLines = 1,
                )
                // Also keyed on duration. When duration changes, Compose runs onDispose for the
                // old effect, cancelling the old timer, before starting a new timer that receives
                // the new state. Leaving the composition also cancels the timer, so no timer
                // outlives the sheet.
                DisposableEffect(duration) {
                    val countDownTimer = FilterAdapterItem(
                        remainingTime = remainingTime,
                        duration = duration,
                    )
                    countDownTimer.start()
                    onDispose {
                        countDownTimer.cancel()
                    }
                }
            }
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                color = LocalAppColorPalette.current.divider,
            )
            Spacer(modifier = Modifier.height(40.dp))
            Row(
                modifier = Modifier,
            ) {
                // Equal-weight spacers on both sides center the 62.dp close button horizontally.
                Spacer(modifier = Modifier.weight(1f))
                // Circular close button. clip comes before background so the fill follows the
                // circle rather than the square bounds.
                Box(
                    modifier = Modifier
                        .size(62.dp)
                        .clip(CircleShape)
                        .background(IconBackground)
                        .onClickListener(false) {
                            onCancelClick()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(
                            R.drawable.ic_close
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(23.dp),
                        tint = IconPrimary
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.height(5.dp))
            Row(
                modifier = Modifier,
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // Second cancel target, shown as a text button that calls the same onCancelClick
                // as the close icon. heightIn(min = 40.dp) keeps a minimum touch height while
                // still letting larger text make it taller.
                Box(
                    modifier = Modifier
                        .heightIn(min = 40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .onClickListener(false) {
                            onCancelClick()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    val monitor = localization.rememberImageResource(
                        "taxi.ride.cancel"
                    ).value
                    Text(
                        modifier = Modifier
                            .padding(start = 8.dp, end = 8.dp),
                        text = monitor,
                        color = IconPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 19.sp,
                        maxLines = 1,
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.height(19.dp))
        }
    }
}
