/*
 * Reads and writes CancelReservationArgs as a JSON object with one key, for Moshi. fromJson scans
 * the keys, decodes reservationExpirationRealtime through a Long adapter and skips any other key.
 * After the closing brace it either builds the value or throws if the key never came. toJson
 * rejects a null value and writes the single key.
 */
package tormevan.app.ui.screens.reservationcancel

import util.StringBuilders
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class CancelReservationArgsJsonAdapter(moshi: Moshi) : JsonAdapter<CancelReservationArgs>() {
    /**
     * This is the only name, so selectName returns 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "reservationExpirationRealtime"
    )

    /**
     * Long::class.java is the primitive long type, matching the non-null Long property.
     */
    private val reservationExpirationRealtimeAdapter: JsonAdapter<Long> =
        moshi.adapter(
                Long::class.java, emptySet(),
                "reservationExpirationRealtime"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CancelReservationArgs {
        reader.beginObject()
        // Null here means the key has not been read yet; a repeated key overwrites the earlier
        // value.
        var reservationExpirationRealtime: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    reservationExpirationRealtime = reservationExpirationRealtimeAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, because the constructor needs a
                    // non-null Long.
                    if (reservationExpirationRealtime == null) {
                        throw Util.unexpectedNull(
                                "reservationExpirationRealtime", "reservationExpirationRealtime",
                                reader
                        )
                    }
                }

                -1 -> {
                    // For example, {"foo":1,"reservationExpirationRealtime":5000} skips foo and
                    // yields an expiration of 5000.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object that lacks the key, such as {}, ends with a missing-property error that names
        // reservationExpirationRealtime.
        return if (reservationExpirationRealtime != null) {
            CancelReservationArgs(
                    reservationExpirationRealtime = reservationExpirationRealtime
            )
        } else {
            throw Util.missingProperty(
                    "reservationExpirationRealtime", "reservationExpirationRealtime",
                    reader
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CancelReservationArgs?) {
        // Null values are rejected; the nullSafe wrapper named in the message is the way to write
        // nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reservationExpirationRealtime")
        reservationExpirationRealtimeAdapter.toJson(writer, value_.reservationExpirationRealtime)
        writer.endObject()
    }

    override fun toString(): String = StringBuilders.build(43, "GeneratedJsonAdapter(CancelReservationArgs)")
}
