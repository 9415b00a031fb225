/*
 * Waits 30 seconds, then asks the view model to load the user again.
 */
package tormevan.app.features.map

import kotlinx.coroutines.delay

class UserAgainAfterDelayTask(private val viewModel: MapViewModel) {
    suspend operator fun invoke() {
        delay(30_000)
        viewModel.loadUser()
    }
}
