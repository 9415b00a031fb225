/*
 * Given a ride id, replaces the view model's ride fetcher with a new one for that ride. Given
 * null, it refreshes the current fetcher instead.
 */
package app.ui.taxi

import tormevan.app.ui.screens.home.taxi.TaxiHomeViewModel
import app.data2.Fetcher

class ResultStateHandler(
    private val model: TaxiHomeViewModel
) : Function1<Int?, Unit> {
    override operator fun invoke(id: Int?) {
        if (id != null) {
            val newFetcher = model.getRideFetcher(id)
            model.rideFetcherState.value = newFetcher
        } else {
            val current = model.rideFetcherState.value
            current.refresh()
        }
    }
}
