/*
 * Polls the view model's remaining reservation time every 100 ms while the fragment is at least
 * STARTED. While time is left, it keeps the top bar in reservation mode: a reservation background,
 * a cancel click handler, a clock icon, and the localized title with the time as hh:mm:ss. When
 * the time runs out after a countdown was shown, it may show a reservation-end dialog, clears the
 * unlocking flag, and resets the top bar one second later. The loop has no exit of its own and
 * stops only when its coroutine is cancelled.
 */
package sharing.map.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.alerts.ReserveEndDialog
import app.flow.MediaFormats
import app.ui.extensions.resolveThemeColor
import app.ui.extensions.setOnDelayedClickListener
import dunaroll.app.R
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

internal class ReservationTimerLoop(private val fragment: SharingMapFragment) {

    suspend operator fun invoke() {
        // This records whether the previous tick saw time left, so the end-of-reservation handling
        // runs once per countdown instead of on every tick without a reservation.
        var hadTimePrev = false

        while (true) {
            with(fragment) {
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    if (viewModel.getReservationRemainingMillis() > 0L) {
                        val remaining = viewModel.getReservationRemainingMillis()
                        if (remaining != 0L) {
                            val header = this.binding.topBar
                            // This marks the countdown as running; the end branch shows the dialog
                            // only if the flag is still true at that point.
                            viewModel.isUnlocking.value = true
                            // The background, click handler and icon are reapplied on every tick
                            // while time remains.
                            header.setBackgroundColor(
                                requireActivity().resolveThemeColor(
                                    R.attr.map_top_bar_reservation_background_color
                                )
                            )
                            header.setOnDelayedClickListener(
                                viewLifecycleOwner.lifecycleScope,
                                HeaderReservationCancelCoroutine(this, null)
                            )

                            val tv = this.binding.topBarText
                            tv.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.header_reservation_clock, 0, 0, 0
                            )

                            // Unlike the profile timer, this one always shows hours: 59,000 ms
                            // gives 00:00:59.
                            val h = TimeUnit.MILLISECONDS.toHours(remaining).toString()
                            val m = ((remaining / 60000) % 60).toString()
                            val s = ((remaining / 1000) % 60).toString()

                            // Two digits per component, zero-padded
                            val hh = if (h.length == 1) "0" else h.substring(0, 1)
                            val h1 = if (h.length == 1) h.substring(0, 1) else h.substring(1, 2)
                            val mm = if (m.length == 1) "0" else m.substring(0, 1)
                            val m1 = if (m.length == 1) m.substring(0, 1) else m.substring(1, 2)
                            val ss = if (s.length == 1) "0" else s.substring(0, 1)
                            val s1 = if (s.length == 1) s.substring(0, 1) else s.substring(1, 2)

                            tv.text = MediaFormats.formatSafely(
                                viewModel.dialogController.localization.value.get("header.reservation.title"),
                                "$hh$h1:$mm$m1:$ss$s1"
                            )
                        }
                        hadTimePrev = true
                    } else if (hadTimePrev) {
                        if (viewModel.isUnlocking.value) {
                            viewModel.showDialog(
                                ReserveEndDialog(
                                    viewModel.dialogController.localization.value.get("alert.reserve.end.title"),
                                    viewModel.dialogController.localization.value.get("alert.reserve.end.description"),
                                    clockEmoji = "\u23f0"
                                )
                            )
                        }
                        viewModel.isUnlocking.value = false
                        // The reset waits one second after the time ends, and hadTimePrev stays
                        // true during that wait.
                        delay(1000L)
                        hadTimePrev = false
                        SharingMapFragment.resetTopBar(fragment)
                    }
                }
            }
            // This delay runs whether or not the fragment is STARTED, so a stopped fragment keeps
            // being polled without its views being touched.
            delay(100L)
        }
    }
}
