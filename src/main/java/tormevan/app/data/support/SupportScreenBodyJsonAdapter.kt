/*
 * Reads and writes SupportScreenBody as a JSON object holding one "flow" string, using Moshi's
 * String adapter for the value. fromJson collects the field while it loops over the object's names
 * and builds the body once the object is closed. A null flow, or an object without one, raises a
 * JsonDataException that names the key.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class SupportScreenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SupportScreenBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("flow")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "flow")
    override fun toString() = buildString(39) { append("GeneratedJsonAdapter("); append("SupportScreenBody"); append(')') }
    override fun fromJson(reader: JsonReader): SupportScreenBody {
        var flow: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> flow = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flow", "flow", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SupportScreenBody(
            flow =
            flow ?: throw Util.missingProperty("flow", "flow", reader)
        )
    }
    /**
     * Writes exactly one name, so output such as {"flow":"x"} reads back through fromJson
     * unchanged; a null body is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SupportScreenBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flow")
        this.stringAdapter.toJson(writer, value.flow)
        writer.endObject()
    }
}
