/*
 * Converts RideHistoryDetailsArgs to and from a JSON object for Moshi. fromJson walks the keys,
 * decodes rideId and controlFlow through their own adapters, rejects an explicit null for either
 * and skips unknown keys. After the object ends, nested checks build the value or report the first
 * missing field. toJson refuses a null value and writes both keys in order.
 */
package tormevan.app.ui.screens.ridehistorydetails

import util.StringBuilders
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class RideHistoryDetailsArgsJsonAdapter(moshi: Moshi) : JsonAdapter<RideHistoryDetailsArgs>() {
    /**
     * Index 0 is rideId and index 1 is controlFlow in selectName's result; the when branches in
     * fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "rideId",
            "controlFlow"
    )

    private val rideIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "rideId")

    private val controlFlowAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "controlFlow")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RideHistoryDetailsArgs {
        reader.beginObject()
        // Both locals start as null to mean "not seen"; a duplicated key keeps its last value.
        var rideId: Int? = null
        var controlFlow: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rideId = rideIdAdapter.fromJson(reader)
                    // Both fields are non-null in the data class, so a JSON null fails right away
                    // with the field named.
                    if (rideId == null) {
                        throw Util.unexpectedNull("rideId", "rideId", reader)
                    }
                }

                1 -> {
                    controlFlow = controlFlowAdapter.fromJson(reader)
                    if (controlFlow == null) {
                        throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                    }
                }

                -1 -> {
                    // Keys other than the two known ones are skipped, name and value, so the
                    // reader stays aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result: RideHistoryDetailsArgs
        // rideId is checked first, so {} reports rideId as missing, and {"rideId":7} reports
        // controlFlow; only an object with both keys yields a result.
        if (rideId != null) {
            if (controlFlow != null) {
                result = RideHistoryDetailsArgs(
                        rideId = rideId,
                        controlFlow = controlFlow
                )
            } else {
                throw Util.missingProperty("controlFlow", "controlFlow", reader)
            }
        } else {
            throw Util.missingProperty("rideId", "rideId", reader)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: RideHistoryDetailsArgs?) {
        // A null value throws; nulls must go through the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rideId")
        rideIdAdapter.toJson(writer, value_.rideId)
        writer.name("controlFlow")
        controlFlowAdapter.toJson(writer, value_.controlFlow)
        writer.endObject()
    }

    override fun toString(): String = StringBuilders.build(44,
            "GeneratedJsonAdapter(RideHistoryDetailsArgs)")
}
