/*
 * Renders a bottom sheet that explains a map zone. It shows a drag handle, an optional work-hours
 * banner, then a white panel with a localized title, description and close button. ZoneInfoRoute
 * connects it to ZoneInfoViewModel: it collects the localization flow, passes the view model's
 * args and hasWorkHours flag, and starts workHours empty. A LaunchedEffect then fills workHours
 * from timeIn24Hours(), so the banner text is blank on the first composition. Pressing the button
 * pops the back stack through the view model's navigator.
 */
package app.zoneinfo

import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import components.AppButton
import components.AppText
import app.localization.Localization
import app.ui.navigation.NavigationCommand
import tormevan.app.ui.screens.zoneinfo.ZoneInfoArgs
import tormevan.app.ui.screens.zoneinfo.ZoneInfoViewModel
import strings.stringState
import app.theme.content.ColorPalette
import util.formatWith
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Content for Zone Info Bottom Sheet
 */
@Composable
fun ZoneInfoSheet(
    localization: Localization,
    args: ZoneInfoArgs,
    workHours: String,
    hasWorkHours: Boolean,
    onOkButtonClick: () -> Unit,
) {
    // Read here because DateFormat.is24HourFormat needs a Context, and the check runs inside a
    // non-composable remember block where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Drag handle: a 34 by 4 dp bar, tinted black at 20 percent alpha, whose 50 percent corner
        // radius fully rounds both short ends.
        Box(
            modifier = Modifier.size(width = 34.dp, height = 4.dp)
                .align(Alignment.CenterHorizontally)
                .background(
                    color = Color.Black.copy(alpha = 0.2f),
                    shape = RoundedCornerShape(50)
                )
        )
        Spacer(modifier = Modifier.height(6.dp))
        // With work hours, this column is clipped to rounded top corners and filled with the
        // banner color. The white panel nested below has the same 24 dp top corners, so the banner
        // color shows around its curves. Without work hours the modifier is returned unchanged.
        Column(
            modifier = Modifier
                .run { if (hasWorkHours) this.clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)).background(color = ColorPalette.WorkHoursBackground) else this }
        ) {
            if (hasWorkHours) {
                // Work hours come as "HH:mm" and are shown in 12-hour form unless the device uses 24-hour time
                val workHoursDesc = remember(workHours, localization) {
                    if(workHours.isEmpty()) "" else
                        localization.getString("zone.work.hours.description").formatWith(
                            if (DateFormat.is24HourFormat(context)) workHours
                            else LocalTime.parse(workHours, DateTimeFormatter.ofPattern("HH:mm", Locale.GERMANY)).format(DateTimeFormatter.ofPattern("hh:mm a"))
                        )
                }
                // Limited to one line, so a longer translated sentence is cut off rather than
                // growing the banner.
                AppText(
                    text = workHoursDesc,
                    modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 5.dp, end = 24.dp, bottom = 4.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    lineHeight = 19.sp,
                    maxLines = 1
                )
            }
            Column(
                modifier = Modifier.clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)).background(color = Color.White).navigationBarsPadding()
                    .padding(start = 24.dp, end = 24.dp)
            ) {
                // Recomputed only when localization changes. Because args is not a key, a
                // different args with the same localization would keep the earlier texts.
                val (title, desc) = remember(localization) {
                    // Speed, bonus and paid-parking descriptions are filled with args.value, where
                    // a null becomes an empty string. An unrecognized zoneType gives an empty
                    // title and description.
                    when(args.zoneType) {
                        "NoParkZone" -> {
                            localization.getString("zone.no.parking.title") to localization.getString("zone.no.parking.description")
                        }
                        "SpeedLimitZone" -> {
                            localization.getString("zone.speed.title") to localization.getString("zone.speed.description").formatWith(args.value ?: "")
                        }
                        "ParkZone" -> {
                            localization.getString("zone.parking.title") to localization.getString("zone.parking.description")
                        }
                        "NoGoZone" -> {
                            localization.getString("zone.no.go.title") to localization.getString("zone.no.go.description")
                        }
                        "BonusZone" -> {
                            localization.getString("zone.bonus.title") to localization.getString("zone.bonus.description").formatWith(
                                args.value ?: ""
                            )
                        }
                        "PaidParkingZone" -> {
                            localization.getString("zone.paid.title") to localization.getString("zone.paid.description").formatWith(args.value ?: "")
                        }
                        else -> {
                            "" to ""
                        }
                    }
                }
                Text(
                    text = title,
                    color = ColorPalette.TitleText,
                    modifier = Modifier.fillMaxWidth().padding(top = 30.dp),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                    style = MaterialTheme.typography.body1
                )
                Text(
                    text = desc,
                    color = ColorPalette.DescriptionText,
                    modifier = Modifier.fillMaxWidth().padding(top = 21.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.sp,
                    style = MaterialTheme.typography.body1
                )

                // Looked up by key through stringState and read via value, so the label follows
                // that state rather than the remembered pair above.
                val text = localization.stringState("zone.info.close.button")
                AppButton(
                    onClick = onOkButtonClick,
                    text = text.value,
                    modifier = Modifier.fillMaxWidth().padding(
                        top = 36.dp,
                        bottom = 20.dp
                    ),
                )
            }
        }
    }
}

@Composable
fun ZoneInfoRoute(
    viewModel: ZoneInfoViewModel = hiltViewModel()
) {
    // Starts empty, so the first composition passes an empty workHours and the banner has no text
    // until the effect below sets it.
    val workHours = remember { mutableStateOf("") }
    // Collecting localization with the lifecycle recomposes the sheet for each emitted
    // Localization, which also refreshes the remembered texts.
    ZoneInfoSheet(
        viewModel.repository.localizationFlow().collectAsStateWithLifecycle().value,
        viewModel.args,
        workHours.value,
        viewModel.hasWorkHours,
        onOkButtonClick = { viewModel.navigator.navigate(NavigationCommand.PopBackStack) }
    )
    // The Unit key runs this once per entry into composition. Writing the state triggers a
    // recomposition with the fetched time.
    LaunchedEffect(Unit) {
        workHours.value = viewModel.timeIn24Hours()
    }
}
