/*
 * Collects the view model's elapsed-milliseconds flow and writes each value into the top bar as
 * the localized profile verification title followed by the elapsed time. Each emission is split
 * into hours, minutes and seconds, and each part is padded to two digits. The hours part is left
 * out while it is zero.
 */
package sharing.map.coroutines

import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

internal class ProfileVerificationTimerLoop(private val fragment: SharingMapFragment) {

    suspend operator fun invoke() {
        val flow = fragment.mapViewModel.elapsedMillisFlow
        val collector = object : FlowCollector<Long> {
            override suspend fun emit(value: Long) {
                val elapsed = value

                // For 3,725,000 ms the parts are 1 hour, 62 % 60 = 2 minutes and 3725 % 60 = 5
                // seconds, which show as 01:02:05; for 125,000 ms the text is 02:05.
                val hRaw = TimeUnit.MILLISECONDS.toHours(elapsed).toString()
                val mRaw = ((elapsed / 60000) % 60).toString()
                val sRaw = ((elapsed / 1000) % 60).toString()

                // Two digits per component, zero-padded
                val hh = if (hRaw.length == 1) "0" else hRaw.substring(0, 1)
                val h1 = if (hRaw.length == 1) hRaw.substring(0, 1) else hRaw.substring(1, 2)
                val mm = if (mRaw.length == 1) "0" else mRaw.substring(0, 1)
                val m1 = if (mRaw.length == 1) mRaw.substring(0, 1) else mRaw.substring(1, 2)
                val ss = if (sRaw.length == 1) "0" else sRaw.substring(0, 1)
                val s1 = if (sRaw.length == 1) sRaw.substring(0, 1) else sRaw.substring(1, 2)

                val fm = fragment
                val title = fm.viewModel.dialogController.localization.value.get("profile.verification.title")
                // Hours are left out while they are zero
                fm.binding.topBarText.text = if (hh == "0" && h1 == "0") {
                    String.format("%s: %s", title, "$mm$m1:$ss$s1")
                } else {
                    String.format("%s: %s", title, "$hh$h1:$mm$m1:$ss$s1")
                }
            }
        }

        // This suspends until the flow completes or the calling coroutine is cancelled.
        flow.collect(collector)
    }
}
