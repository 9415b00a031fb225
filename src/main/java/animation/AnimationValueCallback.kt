package animation

import android.graphics.Color
import com.airbnb.lottie.value.LottieFrameInfo
import com.airbnb.lottie.value.LottieValueCallback

/**
 * The colour of the vehicle card's success animation while a reservation is asked for
 * (ObserveReserveVehicleOnOk). The number is the decompiled callback's case; the one case the
 * tree names (25) is that animation, which turns green as the cancelling's does
 * (CancelReservationCollector).
 */
class AnimationValueCallback(private val case: Int) : LottieValueCallback<Int>() {
    override fun getValue(frameInfo: LottieFrameInfo<Int>): Int = Color.GREEN
}
