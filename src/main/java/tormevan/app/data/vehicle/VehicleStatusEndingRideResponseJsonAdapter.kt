/*
 * Converts VehicleStatusEndingRideResponse to and from JSON with Moshi. Reading matches each key
 * against a fixed table of four names and hands the value to a delegate adapter for its type. It
 * also clears one mask bit for each key it sees. When every key arrived, the primary constructor
 * is called directly. Otherwise a reflected constructor that takes the mask is looked up once and
 * cached, and it fills in defaults for the missing keys. Writing emits all four keys in table
 * order through the same delegates.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleStatusEndingRideResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleStatusEndingRideResponse>() {
    /**
     * The index order here fixes the numbers selectName returns, and the when branches and mask
     * bits below rely on it, so reordering one without the others would send values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf<String>(
            "message",
            "scooter",
            "is_available",
            "end_ride_photos"
        )
    )
     /**
      * Delegates are resolved once per adapter instance, and the last argument only names the
      * property in Moshi's lookup errors.
      */
     private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message"
        )

     private val nullableVehicleAdapter: JsonAdapter<Vehicle?> =
        moshi.adapter(
            Vehicle::class.java,
            emptySet(),
            "vehicle"
        )

     private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isAvailable"
        )

     /**
      * Describes List<List<String>> to Moshi as a nested parameterized java.util.List type, which
      * is what Kotlin's List maps to at runtime.
      */
     private val listOfListOfStringAdapter: JsonAdapter<List<List<String>>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Types.newParameterizedType(
                    MutableList::class.java,
                    String::class.java
                )
            ),
            emptySet(),
            "cydeZoTexts"
        )

     @Volatile
    private var constructorRef: Constructor<VehicleStatusEndingRideResponse>? = null

    override fun fromJson(reader: JsonReader): VehicleStatusEndingRideResponse {
        reader.beginObject()
        // Each bit still set marks a property that was absent and takes its default
        var mask = -1
        var message: String? = null
        var vehicleStartRideResponseStatus: Vehicle? = null
        var isAvailable: Boolean? = null
        var list: List<List<String>>? = null
        // Unknown keys are skipped along with their values, and a repeated key overwrites the
        // earlier value while its bit stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    vehicleStartRideResponseStatus = nullableVehicleAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    isAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // Unlike the other three keys, a JSON null here throws instead of being
                    // stored, so the non-null property never receives null.
                    list = listOfListOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cydeZoTexts",
                            "end_ride_photos",
                            reader
                        )
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all four bits from -1 leaves -16, and list is then non-null because branch 3
        // either set it or threw.
        return if (mask == -16) {
            VehicleStatusEndingRideResponse(message, vehicleStartRideResponseStatus, isAvailable, list!!)
        } else {
            // Example: if only message and end_ride_photos are present, the mask is -1 and not 1
            // and not 8, which is -10, so bits 2 and 4 tell the constructor to use the null
            // defaults for vehicle and isAvailable.
            val constructor: Constructor<VehicleStatusEndingRideResponse> = this.constructorRef ?:
                VehicleStatusEndingRideResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Vehicle::class.java,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // The trailing null fills the marker parameter, and arguments whose mask bit is set
            // are replaced by defaults, so a null list becomes emptyList.
            constructor.newInstance(message, vehicleStartRideResponseStatus, isAvailable, list, mask, null)
        }
    }

    /**
     * Null input throws instead of writing JSON null; wrapping this adapter with nullSafe() covers
     * that case.
     */
    override fun toJson(writer: JsonWriter, value: VehicleStatusEndingRideResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("scooter")
        nullableVehicleAdapter.toJson(writer, value.vehicle)
        writer.name("is_available")
        nullableBooleanAdapter.toJson(writer, value.isAvailable)
        writer.name("end_ride_photos")
        listOfListOfStringAdapter.toJson(writer, value.cydeZoTexts)
        writer.endObject()
    }

    /**
     * A capacity of 53 equals the length of the finished text.
     */
    override fun toString(): String {
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("VehicleStatusEndingRideResponse").append(')')
        }
    }
}
