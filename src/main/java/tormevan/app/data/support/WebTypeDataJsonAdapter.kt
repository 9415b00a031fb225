/*
 * Converts WebTypeData to and from a flat JSON object with required "url" and "title" strings,
 * both handled by one shared String adapter. The read loop records each known key, skips the
 * others and waits until the object is closed before constructing the value. The url check runs
 * first, so when both keys are absent the error names url.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class WebTypeDataJsonAdapter(moshi: Moshi) : JsonAdapter<WebTypeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "url")
    override fun toString() = buildString(33) { append("GeneratedJsonAdapter("); append("WebTypeData"); append(')') }
    override fun fromJson(reader: JsonReader): WebTypeData {
        var url: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A repeated key keeps its last value; a JSON null for either key throws
                // immediately instead of waiting for the missing-property check.
                0 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                1 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebTypeData(
            url =
            url ?: throw Util.missingProperty("url", "url", reader),
            title =
            title ?: throw Util.missingProperty("title", "title", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: WebTypeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // url is written before title, so the output is {"url":...,"title":...}.
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
