/*
 * Reads TaxiClass JSON through the Moshi adapter found for the class and checks three cases. When
 * optional keys are absent they take their defaults, and unknown keys are skipped. A full object
 * reads into the plain constructor and writes back to the same text. A missing or null required
 * key throws JsonDataException.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** Moshi finds TaxiClassJsonAdapter through @JsonClass, as the app's Retrofit converter does. */
class TaxiClassJsonTest {
    private val adapter = Moshi.Builder().build().adapter(TaxiClass::class.java)

    @Test
    fun absentOptionalKeysTakeTheirDefaults() {
        val taxiClass = adapter.fromJson("""{"id":3,"title":"Eco","image_url":"u","token":"t","extra":1}""")!!
        // price, waiting_time and is_active are absent here, so they become "-", "" and false;
        // "extra" is ignored.
        assertEquals(TaxiClass(3, "Eco", "u", price = "-", waitingTime = "", token = "t", isActive = false), taxiClass)
    }

    @Test
    fun allKeysPresentUseThePrimaryConstructor() {
        val json = """{"id":1,"title":"Van","image_url":"i","price":"9","waiting_time":"4","token":"k","is_active":true}"""
        assertEquals(TaxiClass(1, "Van", "i", "9", "4", "k", true), adapter.fromJson(json))
        // The written text matches only if the adapter emits the same key names in this same
        // order.
        assertEquals(json, adapter.toJson(adapter.fromJson(json)))
    }

    @Test
    fun nullOrMissingRequiredKeysAreRejected() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"id":1,"image_url":"i"}""") }
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"id":1,"title":"a","image_url":"i","price":null}""") }
    }
}
