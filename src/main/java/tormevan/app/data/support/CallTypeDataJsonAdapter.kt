/*
 * Converts CallTypeData to and from a JSON object with one required phone string. fromJson ignores
 * any other key. It fails on a null phone while reading, and on a missing phone after the object
 * has been consumed. toJson writes only phone.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class CallTypeDataJsonAdapter(moshi: Moshi) : JsonAdapter<CallTypeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "phone")
    /**
     * The capacity is 34: 21 characters of prefix, 12 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString() = buildString(34) { append("GeneratedJsonAdapter("); append("CallTypeData"); append(')') }
    override fun fromJson(reader: JsonReader): CallTypeData {
        var phone: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> phone = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If phone appears more than once, the last value wins, because each read overwrites the
        // local.
        return CallTypeData(
            phone =
            phone ?: throw Util.missingProperty("phone", "phone", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: CallTypeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        this.stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }
}
