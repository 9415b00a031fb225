package home

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import app.localization.Localization

/**
 * The verification header's countdown: each second it writes the time left into text, and at
 * the end the "soon" text (formatVerificationText with 0).
 */
class CountdownTimer(
    private val localization: Localization,
    private val text: MutableState<String>,
    initialDuration: Long
) : CountDownTimer(initialDuration, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        text.value = formatVerificationText(localization, ((millisUntilFinished + 999) / 1000).toInt())
    }

    override fun onFinish() {
        text.value = formatVerificationText(localization, 0)
    }
}
