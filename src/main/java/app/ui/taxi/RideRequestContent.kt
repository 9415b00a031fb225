package app.ui.taxi

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.bottomsheet.BottomSheet
import app.localization.Localization
import app.ui.localization.localizedString
import app.theme.content.AppTheme

/**
 * Shows the ride-request heading in the primary colour, one line per text. With a subtitle it
 * stacks the scheduled-ride heading over that subtitle, centred. Without one it shows only the
 * immediate-ride heading.
 */
@Composable
fun RideRequestContent(
    subtitle: String?,
    stringResolver: Localization,
) {
    // Only null selects the single-line branch. An empty subtitle still takes this branch and
    // renders an empty second line.
    if (subtitle != null) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The heading key differs from the immediate-request key below, so scheduled and
            // immediate rides get separate wording.
            val text = localizedString(stringResolver, "taxi.scheduled.ride.request").value
            BottomSheet(
                text,
                color = AppTheme.colors.primary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 22.sp,
                maxLines = 1,
            )
            // The subtitle uses a 14sp line height, tighter than the heading's 22sp, so the stack
            // stays compact.
            BottomSheet(
                subtitle,
                color = AppTheme.colors.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 14.sp,
                maxLines = 1,
            )
        }
    } else {
        val text = localizedString(stringResolver, "taxi.request.ride.request").value
        BottomSheet(
            text,
            color = AppTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 22.sp,
            maxLines = 1,
        )
    }
}
