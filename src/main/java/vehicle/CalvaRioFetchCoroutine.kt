/*
 * Extension on VehicleRepository that only invokes its refreshTrigger.
 */
package vehicle

suspend fun VehicleRepository.calvaRioFetch() {
    refreshTrigger.invoke()
}
