/*
 * Converts ReservationArgs to and from a JSON object for Moshi. fromJson reads the object's keys
 * once, matches each against options by index and sends its value to that field's adapter. Keys it
 * does not know are skipped. Once the object closes, it builds the value, or throws if vehicleId
 * never appeared. toJson rejects a null value and writes the three keys in a fixed order.
 */
package tormevan.app.ui.screens.reservation

import util.StringBuilders
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class ReservationArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationArgs>() {
    /**
     * The order of these strings sets the indices 0 to 2 that selectName returns in fromJson, so
     * reordering them without changing the when branches swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "vehicleId", "vehicleName", "reservationMinutes"
    )

    /**
     * Int::class.java is the primitive int type, while reservationMinutes below uses
     * javaObjectType, the boxed Integer, matching its nullable property.
     */
    private val vehicleIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "vehicleId")

    private val vehicleNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "vehicleName")

    private val reservationMinutesAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "reservationMinutes")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ReservationArgs {
        reader.beginObject()
        // A null local means the key has not been seen yet; if a key appears twice, the last value
        // wins.
        var vehicleId: Int? = null
        var vehicleName: String? = null
        var reservationMinutes: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vehicleId = vehicleIdAdapter.fromJson(reader)
                    // vehicleId is non-null in ReservationArgs, so an explicit JSON null fails
                    // here with the field named, instead of later being reported as missing.
                    if (vehicleId == null) {
                        throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
                    }
                }

                1 -> {
                    // vehicleName and reservationMinutes have no null check, so a JSON null or an
                    // absent key leaves them null in the result.
                    vehicleName = vehicleNameAdapter.fromJson(reader)
                }

                2 -> {
                    reservationMinutes = reservationMinutesAdapter.fromJson(reader)
                }

                -1 -> {
                    // An index of -1 means the key is not in options; skipping both the name and
                    // the value keeps the reader in step, so extra keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"vehicleId":3,"x":1} gives ReservationArgs(3, null, null), while
        // {"vehicleName":"A"} throws the missing-property error.
        return if (vehicleId != null) {
            ReservationArgs(
                    vehicleId = vehicleId,
                    vehicleName = vehicleName,
                    reservationMinutes = reservationMinutes
            )
        } else {
            throw Util.missingProperty("vehicleId", "vehicleId", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReservationArgs?) {
        // This adapter refuses null; callers that must write a null ReservationArgs need the
        // nullSafe wrapper that the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in the same order as options; whether null fields appear is left to the
        // writer's serializeNulls setting.
        writer.name("vehicleId")
        vehicleIdAdapter.toJson(writer, value_.vehicleId)
        writer.name("vehicleName")
        vehicleNameAdapter.toJson(writer, value_.vehicleName)
        writer.name("reservationMinutes")
        reservationMinutesAdapter.toJson(writer, value_.reservationMinutes)
        writer.endObject()
    }

    override fun toString(): String = StringBuilders.build(37, "GeneratedJsonAdapter(ReservationArgs)")
}
