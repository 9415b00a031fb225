/*
 * Converts EmailTypeData to and from a JSON object with one "email" key, and hands the string
 * value to the String adapter that Moshi supplies. Reading walks every name in the object, keeps
 * the email and skips the rest. The object is built only after endObject, so a missing or null
 * email fails with an exception instead of giving a half-filled value.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class EmailTypeDataJsonAdapter(moshi: Moshi) : JsonAdapter<EmailTypeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "email")
    override fun toString() = buildString(35) { append("GeneratedJsonAdapter("); append("EmailTypeData"); append(')') }
    override fun fromJson(reader: JsonReader): EmailTypeData {
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "email" and -1 for any other name; a repeated email key
            // overwrites the earlier value, so the last one wins.
            when (reader.selectName(this.options)) {
                0 -> email = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmailTypeData(
            email =
            email ?: throw Util.missingProperty("email", "email", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: EmailTypeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}
