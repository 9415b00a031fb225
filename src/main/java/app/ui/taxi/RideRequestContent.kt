package app.ui.taxi

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import app.bottomsheet.BottomSheet
import app.localization.Localization
import app.localization.localizedString
import app.theme.content.AppTheme
import h1.m_2

@Composable
fun app.ui.taxi.RideRequestContent(
    subtitle: String?,
    stringResolver: Localization,
) {
    // A non-null subtitle switches to the scheduled-ride title with the subtitle as a second line.
    // Otherwise only the plain ride-request title shows.
    if (subtitle != null) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            val text = localizedString(stringResolver, "taxi.scheduled.ride.request").value
            BottomSheet(
                text,
                textColor = AppTheme.colors.primary,
                fontSize = 16.sp,
                fontWeight = p3.z_2.e,
                lineHeight = 22.sp,
                maxLines = 1,
            )
            // The subtitle is shown as passed, not localized. Its line height equals its 14sp
            // size, so it sits tighter than the title.
            BottomSheet(
                subtitle,
                textColor = AppTheme.colors.primary,
                fontSize = 14.sp,
                fontWeight = p3.z_2.c,
                lineHeight = 14.sp,
                maxLines = 1,
            )
        }
    } else {
        val text = localizedString(stringResolver, "taxi.request.ride.request").value
        BottomSheet(
            text,
            textColor = AppTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = p3.z_2.e,
            lineHeight = 22.sp,
            maxLines = 1,
        )
    }
}
