package callbacks

import android.graphics.Color
import android.graphics.ColorFilter
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.LottieValueCallback

/**
 * Lottie colour callbacks, one per case: case 28 tints the map's scan button animation shown while the camera
 * may not be used (QrCodeSettingsLoader). The colours are plain ones: nothing in the app tells them.
 */
class ValueCallbackGroup(private val case: Int) : LottieValueCallback<ColorFilter>() {
    override fun getValue(frameInfo: LottieFrameInfo<ColorFilter>): ColorFilter =
        SimpleColorFilter(if (case == 28) Color.GRAY else Color.BLACK)
}
