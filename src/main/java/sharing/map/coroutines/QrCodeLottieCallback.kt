package sharing.map.coroutines

import android.graphics.Color
import android.graphics.ColorFilter
import app.ui.binding.FragmentSharingMapBinding
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.LottieValueCallback

/** Tints the map's scan button animation shown while the camera may be used (QrCodeSettingsLoader), a plain blue. */
class QrCodeLottieCallback(private val binding: FragmentSharingMapBinding) : LottieValueCallback<ColorFilter>() {
    override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter = SimpleColorFilter(Color.BLUE)
}
