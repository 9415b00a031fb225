/*
 * Reads and writes SelectionItem as a JSON object with the string keys id and text, using one
 * shared String adapter for both. fromJson looks up each name in the options table and skips
 * unknown names. It rejects an explicit null at once and an absent key after endObject. When a key
 * repeats, the last value wins.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class SelectionItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectionItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "text")

    /**
     * The "id" argument only labels the field for Moshi. This same instance also reads and writes
     * text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "id")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SelectionItem {
        var id: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a"} leaves text null, so the id check passes and the text check below
        // throws missingProperty.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        return SelectionItem(
            id = id,
            text = text
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SelectionItem?) {
        // Writing a null item is refused here. Callers that need to write null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(SelectionItem)") }
}
