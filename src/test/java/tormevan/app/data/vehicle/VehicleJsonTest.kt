/*
 * Reads a Vehicle from JSON as the vehicle list serves it, through the Moshi adapter found for
 * Vehicle. It checks which keys fall back to defaults when absent and which make the read throw
 * when missing or null.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tormevan.app.data.map.Coordinates
import vehicle.CardLayoutStyle
import vehicle.EnergyType

/** A vehicle as GET user/vehicles lists it, read through the adapter Moshi finds for Vehicle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VehicleJsonTest {
    private val adapter = Moshi.Builder().build().adapter(Vehicle::class.java)

    @Test
    fun absentKeysTakeTheVehicleDefaults() {
        val vehicle = adapter.fromJson(
            """{"id":7,"coordinates":{"latitude":56.9,"longitude":24.1},"model_id":3,"battery_level":80,
               "card_layout":"EXTENDED","addons":[1,2],"map_icons":{"marker":"m"},"unknown":true}"""
        )!!
        // Only id, coordinates, model_id, battery_level, card_layout, addons and map_icons are
        // given. The fuel type, the selected addons, the active-ride flag and the name therefore
        // come from defaults, and "unknown" is skipped.
        assertEquals(7, vehicle.id)
        assertEquals(Coordinates(56.9, 24.1), vehicle.coordinates)
        assertEquals(80, vehicle.batteryLevel)
        assertEquals(CardLayoutStyle.EXTENDED, vehicle.cardLayout)
        assertEquals(EnergyType.ELECTRIC, vehicle.fuelType)
        assertEquals(listOf(1, 2), vehicle.addonIds)
        assertEquals(emptyList<Int>(), vehicle.selectedAddonIds)
        assertEquals(false, vehicle.isActiveRide)
        assertEquals(null, vehicle.name)
    }

    @Test
    fun missingRequiredOrNullNonNullKeysAreRejected() {
        val coordinates = """"coordinates":{"latitude":1.0,"longitude":2.0}"""
        // With only id and coordinates, a required key is missing, so the read throws.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"id":1,$coordinates}""") }
        assertThrows(JsonDataException::class.java) {
            // is_active_ride defaults to false when absent, yet given as null here the read still
            // throws.
            adapter.fromJson("""{"id":1,$coordinates,"model_id":2,"is_active_ride":null}""")
        }
    }
}
