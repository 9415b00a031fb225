package home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import app.localization.Localization
import app.theme.content.AccentColor
import components.AppText
import localization.rememberTranslation

/** The banner over the taxi map: the note of the ride (RideInfo). */
typealias MapBanner = RideInfo

/** The camera moves that the taxi home asks the map for. */
typealias MapEvent = CameraUpdate

/** Shows the banner's text under the status bar and reports its height in pixels. */
@Composable
fun MapBannerView(localization: Localization, banner: MapBanner, onClick: () -> Unit, onHeightChanged: (Int) -> Unit) {
    val text = when (banner) {
        is RideInfo.Message -> banner.message
        RideInfo.Generic -> rememberTranslation(localization, "taxi.ride.info.generic").value
    }
    AppText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { onHeightChanged(it.height) }
            .background(AccentColor)
            .clickable(onClick = onClick)
            .statusBarsPadding()
            .padding(16.dp),
        color = Color.White,
    )
}
