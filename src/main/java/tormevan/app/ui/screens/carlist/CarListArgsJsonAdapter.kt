/*
 * Converts CarListArgs to and from a JSON object with six named fields. Reading matches each name
 * against a fixed option list, parses the value with the adapter for its type, and keeps it in a
 * nullable local. The adapters come from the Moshi instance given at construction. At the end
 * every field must have been seen, or the read fails. Writing emits the same six names in
 * declaration order.
 */
package tormevan.app.ui.screens.carlist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.app.data.rent.AvailableCarsResponse

class CarListArgsJsonAdapter(moshi: Moshi) : JsonAdapter<CarListArgs>() {
    /**
     * The position of each name here is the case number in the when of fromJson, so reordering
     * these names means renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "availableCarsResponse", "startZoneId", "endZoneId", "startDate", "endDate", "selectedAddons"
    )

    private val availableCarsResponseAdapter: JsonAdapter<AvailableCarsResponse> =
        moshi.adapter(AvailableCarsResponse::class.java, emptySet(), "availableCarsResponse")

    /**
     * One Int adapter serves both zone ids, and the String adapter below serves both dates.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "startZoneId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "startDate")

    /**
     * The element type is the boxed Integer, since a List holds objects rather than primitive
     * ints.
     */
    private val listAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(),
            "selectedAddons"
        )

    override fun fromJson(reader: JsonReader): CarListArgs {
        reader.beginObject()
        var startZoneId: Int? = null
        var endZoneId: Int? = null
        var availableCarsResponse: AvailableCarsResponse? = null
        var startDate: String? = null
        var endDate: String? = null
        var selectedAddons: List<Int>? = null
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for any field throws at once instead of being stored, so an explicit
                // null and an absent field fail with different errors.
                0 -> availableCarsResponse = availableCarsResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("availableCarsResponse", "availableCarsResponse", reader)
                1 -> startZoneId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startZoneId", "startZoneId", reader)
                2 -> endZoneId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endZoneId", "endZoneId", reader)
                3 -> startDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                4 -> endDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                5 -> selectedAddons = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("selectedAddons", "selectedAddons", reader)
            }
        }
        reader.endObject()
        // A field that was never seen throws missingProperty. For example, {"startZoneId":1} alone
        // fails on availableCarsResponse, the first one checked. If a name repeats, its last value
        // is kept.
        return CarListArgs(
            availableCarsResponse
                ?: throw Util.missingProperty("availableCarsResponse", "availableCarsResponse", reader),
            startZoneId ?: throw Util.missingProperty("startZoneId", "startZoneId", reader),
            endZoneId ?: throw Util.missingProperty("endZoneId", "endZoneId", reader),
            startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
            endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
            selectedAddons ?: throw Util.missingProperty("selectedAddons", "selectedAddons", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CarListArgs?) {
        // A null value is refused here, so callers that write nullable values wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("availableCarsResponse")
        availableCarsResponseAdapter.toJson(writer, value_.availableCarsResponse)
        writer.name("startZoneId")
        intAdapter.toJson(writer, value_.startZoneId)
        writer.name("endZoneId")
        intAdapter.toJson(writer, value_.endZoneId)
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDate)
        writer.name("selectedAddons")
        listAdapter.toJson(writer, value_.selectedAddons)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(").append("CarListArgs").append(')') }
}
