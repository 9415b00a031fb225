/*
 * Converts BookVehicleBody to and from JSON with Moshi. fromJson walks the object once, matches
 * each key by its index in a fixed table and holds each value in a nullable local. After the
 * object closes, it builds the body and throws if any key was missing. toJson always writes all
 * six keys in table order. The three id fields share one Int adapter, and both dates share one
 * String adapter.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BookVehicleBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookVehicleBody>() {
    /**
     * Positions 0 to 5 must line up with the when branches in fromJson. Reordering either side
     * alone would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pick_up_location",
	        "return_location", "pick_up_date", "return_date", "vehicle_model", "addons")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
	        emptySet(), "startZoneId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	        "pickupDate")

    /**
     * List elements use the boxed Integer type because a List cannot hold primitive ints.
     */
    private val addonsAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
	        List::class.java, Int::class.javaObjectType), emptySet(), "addons")

    override fun toString(): String = buildString(37) {
	        append("GeneratedJsonAdapter(BookVehicleBody)") }

    override fun fromJson(reader: JsonReader): BookVehicleBody {
        var startZoneId: Int? = null
        var endZoneId: Int? = null
        var pickupDate: String? = null
        var returnDate: String? = null
        var vehicleModelId: Int? = null
        var addons: List<Int>? = null
        reader.beginObject()
	        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped. A repeated known key overwrites the earlier
            // value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> startZoneId = intAdapter.fromJson(reader) ?: throw
	                Util.unexpectedNull("startZoneId", "pick_up_location", reader)
                1 -> endZoneId = intAdapter.fromJson(reader) ?: throw
	                Util.unexpectedNull("endZoneId", "return_location", reader)
                2 -> pickupDate = stringAdapter.fromJson(reader) ?: throw
	                Util.unexpectedNull("pickupDate", "pick_up_date", reader)
                3 -> returnDate = stringAdapter.fromJson(reader) ?: throw
	                Util.unexpectedNull("returnDate", "return_date", reader)
                // This uses the same Int adapter as the zone ids. A JSON null in any field throws
                // here rather than being treated as an absent key.
                4 -> vehicleModelId = intAdapter.fromJson(reader) ?: throw
	                Util.unexpectedNull("vehicleModelId", "vehicle_model", reader)
                // A null addons value throws, but an empty array [] is accepted and gives an empty
                // list.
                5 -> addons = addonsAdapter.fromJson(reader) ?: throw
	                Util.unexpectedNull("addons", "addons", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order. If both vehicle_model and addons are absent, the error
        // names vehicle_model.
        return BookVehicleBody(
            startZoneId = startZoneId ?: throw
	                Util.missingProperty("startZoneId", "pick_up_location", reader),
            endZoneId = endZoneId ?: throw
	                Util.missingProperty("endZoneId", "return_location", reader),
            pickupDate = pickupDate ?: throw Util.missingProperty("pickupDate",
	                "pick_up_date", reader),
            returnDate = returnDate ?: throw Util.missingProperty("returnDate",
	                "return_date", reader),
            vehicleModelId = vehicleModelId ?: throw
	                Util.missingProperty("vehicleModelId", "vehicle_model", reader),
            addons = addons ?: throw Util.missingProperty("addons", "addons",
	                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BookVehicleBody?) {
        // Null is refused before anything reaches the writer.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pick_up_location")
        intAdapter.toJson(writer, value_.startZoneId)
        writer.name("return_location")
        intAdapter.toJson(writer, value_.endZoneId)
        writer.name("pick_up_date")
        stringAdapter.toJson(writer, value_.pickupDate)
        writer.name("return_date")
        stringAdapter.toJson(writer, value_.returnDate)
        writer.name("vehicle_model")
        intAdapter.toJson(writer, value_.vehicleModelId)
        writer.name("addons")
        // Addons are written as a JSON array of numbers, so listOf(3, 7) becomes [3,7].
        addonsAdapter.toJson(writer, value_.addons)
        writer.endObject()
    }
}
