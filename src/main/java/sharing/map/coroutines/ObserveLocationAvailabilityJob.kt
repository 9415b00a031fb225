/*
 * Suspends while collecting location availability into a LocationAvailabilityCollector bound to
 * this view model, until the flow completes or the caller is cancelled.
 */
package sharing.map.coroutines

import tormevan.app.features.sharing.map.SharingMapViewModel

suspend fun SharingMapViewModel.ObserveLocationAvailabilityJob(onSuccess: suspend () -> Unit) {
    locationObserver.locationAvailableFlow.collect(LocationAvailabilityCollector(this, onSuccess))
}
