/*
 * Checks that SelectedVehicleFinder returns the first vehicle whose id matches, and null when no
 * id matches or when the selected id is null.
 */
package sharing.map.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import tormevan.app.data.map.Coordinates
import tormevan.app.data.vehicle.Vehicle

/** The map's selected vehicle: the first one with the selected id, none while nothing is selected. */
class SelectedVehicleFinderTest {

    private fun vehicle(id: Int) = Vehicle(id = id, coordinates = Coordinates(54.68, 25.28), modelId = 1, createdTimestamp = 0L)

    /**
     * invoke is called directly with an empty Continuation, and its return value is taken as the
     * result.
     */
    private fun find(vehicles: List<Vehicle>, selectedId: Int?): Any? =
        SelectedVehicleFinder(null).invoke(vehicles, selectedId, Continuation<Any?>(EmptyCoroutineContext) {})

    @Test
    fun picksTheFirstVehicleWithTheSelectedId() {
        val first = vehicle(7)
        // Two vehicles share id 7, so assertSame shows that the first match in list order wins.
        val vehicles = listOf(vehicle(3), first, vehicle(7))
        assertSame(first, find(vehicles, 7))
        assertNull(find(vehicles, 9))
        assertNull(find(vehicles, null))
    }
}
