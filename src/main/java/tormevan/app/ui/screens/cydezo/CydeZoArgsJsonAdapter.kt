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

    private val stringAdapter: JsonAdapter<String> = moshi.c(
        String::class.java, emptySet(), "controlFlow"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.c(
        Int::class.java, emptySet(), "vehicleId"
    )
    /**
     * Built as nested List<List<String>> so each inner list decodes as strings.
     */
    private val listAdapter: JsonAdapter<List<List<String>>> = moshi.c(
        Types.d(
            List::class.java,
            Types.d(List::class.java, String::class.java)
        ), emptySet(), "cydeZoTexts"
    )

    override fun a(reader: JsonReader): CydeZoArgs {
        var controlFlow: String? = null
        var vehicleId: Int? = null
        var cydeZoTexts: List<List<String>>? = null

        reader.b()

        while (reader.w()) {
            val index = reader.W(options)
            // A repeated key overwrites the value read earlier.
            when (index) {
                -1 -> {
                    reader.b0()
                    reader.d0()
                }
                0 -> {
                    // An explicit JSON null for a known key throws instead of being stored.
                    controlFlow = stringAdapter.a(reader) ?: throw Util.j(
                        "controlFlow",
                        "controlFlow",
                        reader
                    )
                }
                1 -> {
                    vehicleId = intAdapter.a(reader) ?: throw Util.j(
                        "vehicleId",
                        "vehicleId",
                        reader
                    )
                }
                2 -> {
                    cydeZoTexts = listAdapter.a(reader) ?: throw Util.j(
                        "cydeZoTexts",
                        "cydeZoTexts",
                        reader
                    )
                }
            }
        }

        reader.l()

        // Keys absent from the input are still null here and throw. All three fields are required
        // and none has a default.
        controlFlow = controlFlow ?: throw Util.e("controlFlow", "controlFlow", reader)
        vehicleId = vehicleId ?: throw Util.e("vehicleId", "vehicleId", reader)
        cydeZoTexts = cydeZoTexts ?: throw Util.e("cydeZoTexts", "cydeZoTexts", reader)

        return CydeZoArgs(
            controlFlow = controlFlow,
            vehicleId = vehicleId,
            cydeZoTexts = cydeZoTexts
        )
    }

    override fun f(writer: JsonWriter, value_: CydeZoArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is always written, in the same order as options.
        writer.b()
        writer.I("controlFlow")
        stringAdapter.f(writer, value_.controlFlow)
        writer.I("vehicleId")
        intAdapter.f(writer, value_.vehicleId)
        writer.I("cydeZoTexts")
        listAdapter.f(writer, value_.cydeZoTexts)
        writer.v()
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
