/*
 * Suspends for 500 ms, then sets isLoading to true; if the calling coroutine is cancelled during
 * the delay, the flag is never set.
 */
package cancelbooking.ui

import kotlinx.coroutines.delay
import tormevan.app.ui.screens.cancelbooking.CancelBookingViewModel

suspend fun OnPositiveButtonClickDelayed(model: CancelBookingViewModel) {
    delay(500L)
    model.isLoading.value = true
}
