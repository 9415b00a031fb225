/*
 * Reads and writes RateRideArgs as a JSON object with four named fields. fromJson walks the object
 * once, matching each name against options by index and keeping the last value seen per field.
 * Once the object closes, it checks that the required fields were present. toJson writes the
 * fields in a fixed order through the same per-type adapters.
 */
package tormevan.app.ui.screens.rateride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RateRideArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RateRideArgs>() {
    /**
     * The index order here must match the when branches in fromJson: 0 totalPaid, 1 paymentInfo, 2
     * rideId, 3 controlFlow.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalPaid", "paymentInfo", "rideId", "controlFlow")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "totalPaid")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rideId")
    /**
     * Same String type as stringAdapter, but its result is null-checked in fromJson because
     * controlFlow is required.
     */
    private val controlFlowAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "controlFlow")

    override fun fromJson(reader: JsonReader): RateRideArgs {
        var rideId: Int? = null
        var totalPaid: String? = null
        var paymentInfo: String? = null
        var controlFlow: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> totalPaid = stringAdapter.fromJson(reader)
                1 -> paymentInfo = stringAdapter.fromJson(reader)
                2 -> {
                    rideId = intAdapter.fromJson(reader)
                    // An explicit JSON null for rideId fails here, while a missing key is caught
                    // only after the loop.
                    if (rideId == null) {
                        throw Util.unexpectedNull("rideId", "rideId", reader)
                    }
                }
                3 -> {
                    controlFlow = controlFlowAdapter.fromJson(reader)
                    if (controlFlow == null) {
                        throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absence is checked after the whole object is read: for example {"rideId":5} passes this
        // check but then fails on the missing controlFlow.
        if (rideId == null) {
            throw Util.missingProperty("rideId", "rideId", reader)
        }
        if (controlFlow != null) {
            return RateRideArgs(totalPaid, paymentInfo, rideId, controlFlow)
        }
        throw Util.missingProperty("controlFlow", "controlFlow", reader)
    }

    override fun toJson(writer: JsonWriter, value_: RateRideArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Fields go out in the same order as the options list.
        writer.name("totalPaid")
        stringAdapter.toJson(writer, value_.totalPaid)
        writer.name("paymentInfo")
        stringAdapter.toJson(writer, value_.paymentInfo)
        writer.name("rideId")
        intAdapter.toJson(writer, value_.rideId)
        writer.name("controlFlow")
        controlFlowAdapter.toJson(writer, value_.controlFlow)
        writer.endObject()
    }

    /**
     * The capacity of 34 equals the length of the fixed text appended.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(RateRideArgs)") }
}
