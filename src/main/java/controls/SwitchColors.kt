package controls

import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** A switch's colours, in the order SwitchDefaults.colors takes them. */
@Composable
fun switchColors(
    checkedThumb: Color, checkedTrack: Color, checkedTrackAlpha: Float,
    uncheckedThumb: Color, uncheckedTrack: Color, uncheckedTrackAlpha: Float,
    disabledCheckedThumb: Color, disabledCheckedTrack: Color,
    disabledUncheckedThumb: Color, disabledUncheckedTrack: Color,
): SwitchColors = SwitchDefaults.colors(
    checkedThumb, checkedTrack, checkedTrackAlpha, uncheckedThumb, uncheckedTrack, uncheckedTrackAlpha,
    disabledCheckedThumb, disabledCheckedTrack, disabledUncheckedThumb, disabledUncheckedTrack,
)
