/*
 * Converts SelectionArgs to and from a JSON object with the keys title and items. For each key,
 * fromJson looks up the name in the options table and passes the value to a String or
 * List<SelectionItem> adapter that Moshi supplies at construction. It checks nulls twice: an
 * explicit null fails at once, and an absent key fails after the object closes. toJson writes both
 * keys in a fixed order. Unknown keys are skipped, and when a key repeats, the last value wins.
 */
package tormevan.app.ui.screens.selection

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class SelectionArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelectionArgs>() {
    /**
     * The order here sets the branch numbers in fromJson: title is 0 and items is 1. Any other
     * name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "title")

    /**
     * Each element goes to whatever adapter Moshi returns for SelectionItem. MutableList and List
     * are both java.util.List at runtime, so this type matches the declared field type.
     */
    private val itemsAdapter: JsonAdapter<List<SelectionItem>> = moshi.adapter<List<SelectionItem>>(
        Types.newParameterizedType(
            MutableList::class.java,
            SelectionItem::class.java),
        emptySet(), "items")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): SelectionArgs {
        var title: String? = null
        var items: List<SelectionItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"title":"Pick","items":[],"x":1} gives title Pick and an empty items list,
            // and x is passed over through the -1 branch.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
                1 -> {
                    items = itemsAdapter.fromJson(reader)
                    if (items == null) {
                        throw Util.unexpectedNull("items", "items", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after the whole object has been read, so an absent key is reported
        // once every other field has been seen.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (items == null) {
            throw Util.missingProperty("items", "items", reader)
        }
        return SelectionArgs(
            title = title,
            items = items
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: SelectionArgs?) {
        // A null SelectionArgs is refused rather than written as JSON null, so callers that need
        // nulls must wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(SelectionArgs)") }
}
