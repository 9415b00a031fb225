package valtalor

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.Palette
import theme.TextSecondary
import tormevan.app.data.ridehistory.RideHistory

/** A ride history row's text: when it started, the vehicle (or driver), how long and far, and the price. */
@Composable
fun RideHistoryInfo(history: RideHistory) {
    Column {
        Text(text = history.startTime, color = Palette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.W500)
        (history.vehicleCode ?: history.driverName)?.let { Text(text = it, color = TextSecondary, fontSize = 14.sp) }
        Text(text = listOfNotNull(history.duration, history.distance).joinToString(" · "), color = TextSecondary, fontSize = 14.sp)
        Text(text = history.price, color = Palette.textPrimary, fontSize = 16.sp)
    }
}
