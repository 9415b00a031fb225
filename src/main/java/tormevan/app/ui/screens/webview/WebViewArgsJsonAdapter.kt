/*
 * Converts WebViewArgs to and from a JSON object with the string fields link and title. fromJson
 * reads names in any order and collects each value into a local. It builds the data class only
 * after the closing brace, so a missing or null field fails with a named error instead of leaving
 * a null in the result. toJson writes both fields in a fixed order and rejects a null value.
 */
package tormevan.app.ui.screens.webview

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
class WebViewArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebViewArgs>() {
    /**
     * selectName returns the index into this list, so 0 means link, 1 means title, and -1 means
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("link", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "link",
    )

    override fun fromJson(reader: JsonReader): WebViewArgs {
        var link: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> link = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("link", "link", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebViewArgs(
            link = link ?: throw Util.missingProperty("link", "link", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebViewArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value_.link)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WebViewArgs)"
}
