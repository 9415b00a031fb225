/*
 * Reads and writes CydeZoArgs as a JSON object with three named fields, and hands each value to an
 * adapter that the Moshi instance supplies at construction. fromJson matches names against the
 * option list and gathers values into nullable locals. After the object closes, it checks that all
 * three were present. toJson writes all three fields in a fixed order and refuses a null value.
 */
package tormevan.app.ui.screens.cydezo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
/**
 * GeneratedJsonAdapter for CydeZoArgs
 * JSON serialization/deserialization
 */
class CydeZoArgsJsonAdapter(moshi: Moshi) : JsonAdapter<CydeZoArgs>() {

    /**
     * Positions here are the indices matched below: 0 controlFlow, 1 vehicleId, 2
     * cydeZoTexts. Reordering this list means reordering the branches.
     */
    private val options = JsonReader.Options.of(
        "controlFlow",
        "vehicleId",
        "cydeZoTexts"
    )

    /**
     * Each adapter is fetched once and reused; the last argument names the field in Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "controlFlow"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "vehicleId"
    )
    /**
     * A parameterized type is built because a plain class literal would lose the nested String
     * element type.
     */
    private val listAdapter: JsonAdapter<List<List<String>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)
        ), emptySet(), "cydeZoTexts"
    )

    override fun fromJson(reader: JsonReader): CydeZoArgs {
        var controlFlow: String? = null
        var vehicleId: Int? = null
        var cydeZoTexts: List<List<String>>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the option's position, or -1 for a name not in the list.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra JSON fields
                    // are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A field present with an explicit JSON null fails here with unexpectedNull,
                    // which is a different error from the field being absent.
                    controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "controlFlow",
                        "controlFlow",
                        reader
                    )
                }
                1 -> {
                    vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vehicleId",
                        "vehicleId",
                        reader
                    )
                }
                2 -> {
                    cydeZoTexts = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "cydeZoTexts",
                        "cydeZoTexts",
                        reader
                    )
                }
            }
        }

        reader.endObject()

        // Absence is checked only after the whole object is read, so fields may come in any order;
        // a repeated name keeps its last value.
        controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader)
        vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader)
        cydeZoTexts = cydeZoTexts ?: throw Util.missingProperty("cydeZoTexts", "cydeZoTexts", reader)

        return CydeZoArgs(
            controlFlow = controlFlow,
            vehicleId = vehicleId,
            cydeZoTexts = cydeZoTexts
        )
    }

    override fun toJson(writer: JsonWriter, value_: CydeZoArgs?) {
        // Writing null throws rather than emitting JSON null; a nullSafe() wrapper handles
        // nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All three fields are always written, so the output reads back through fromJson without a
        // missing-property error.
        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value_.controlFlow)
        writer.name("vehicleId")
        intAdapter.toJson(writer, value_.vehicleId)
        writer.name("cydeZoTexts")
        listAdapter.toJson(writer, value_.cydeZoTexts)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 38 is exactly the length of "GeneratedJsonAdapter(CydeZoArgs)".
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("CydeZoArgs")
            append(')')
        }
    }
}
