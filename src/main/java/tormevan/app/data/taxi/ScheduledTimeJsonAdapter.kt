/*
 * Converts between a JSON object with "formatted_time" and "time" string keys and ScheduledTime,
 * whose title and value properties receive them in that order. fromJson matches each key against
 * options and keeps the last value seen for a repeated key, then builds the object after endObject
 * has consumed the closing brace. Both keys are required and neither may be JSON null.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduledTimeJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledTime>() {
    /**
     * selectName returns the index of a matching name in this list (0 or 1) or -1 for any other
     * key, so this order must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("formatted_time", "time")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): ScheduledTime {
        var formattedTime: String? = null
        var time: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> formattedTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "formatted_time",
                    reader
                )
                1 -> time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "value__",
                    "time",
                    reader
                )
                -1 -> {
                    // An unknown key is skipped along with its whole value, nested objects or
                    // arrays included, so extra fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ScheduledTime(
            formattedTime ?: throw Util.missingProperty("title", "formatted_time", reader),
            time ?: throw Util.missingProperty("value__", "time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ScheduledTime?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formatted_time")
        stringAdapter.toJson(writer, value_.title)
        writer.name("time")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ScheduledTime").append(')')
    }
}
