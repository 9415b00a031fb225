/*
 * Checks the Moshi adapter for ReservationArgs both ways: args written to JSON read back equal,
 * and an absent or null vehicleId makes reading throw JsonDataException instead of returning args.
 */
package tormevan.app.ui.screens.reservation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The reservation route carries its args as JSON: vehicleId is required, the other two are optional. */
class ReservationArgsJsonAdapterTest {
    private val adapter = Moshi.Builder().build().adapter(ReservationArgs::class.java)

    @Test
    fun argsSurviveTheRouteJson() {
        val args = ReservationArgs(vehicleId = 7, vehicleName = "Car 7", reservationMinutes = null)
        assertEquals(args, adapter.fromJson(adapter.toJson(args)))
        // Keys the class lacks are skipped, whatever their shape, and the two optional fields left
        // out read back as null.
        assertEquals(ReservationArgs(3, null, null), adapter.fromJson("""{"vehicleId":3,"unknown":[1,2]}"""))
    }

    @Test
    fun missingOrNullVehicleIdIsRefused() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"vehicleName":"Car"}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"vehicleId":null}""") }
    }
}
