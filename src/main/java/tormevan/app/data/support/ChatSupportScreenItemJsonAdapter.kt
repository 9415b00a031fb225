/*
 * Converts ChatSupportScreenItem to and from JSON with four required keys and no data payload.
 * fromJson fills one local per key, skips unknown keys, rejects null values during the read, and
 * checks for missing keys after endObject. toJson writes all four keys in options order.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.support.ChannelType

class ChatSupportScreenItemJsonAdapter(moshi: Moshi) : JsonAdapter<ChatSupportScreenItem>() {
    /**
     * Unlike the call and email entries, there is no data key here, so a data key in the input
     * falls into the -1 branch and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "iconTint", "type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "title")
    private val typeAdapter: JsonAdapter<ChannelType> = moshi.adapter<ChannelType>(ChannelType::class.java, kotlin.collections.emptySet(), "type")
    /**
     * 43 is the exact length of the result: 21 characters of prefix, 21 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString() = buildString(43) { append("GeneratedJsonAdapter("); append("ChatSupportScreenItem"); append(')') }
    override fun fromJson(reader: JsonReader): ChatSupportScreenItem {
        var title: String? = null
        var icon: String? = null
        var iconTint: String? = null
        var type: ChannelType? = null
        reader.beginObject()
        // Keys may arrive in any order. A repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> icon = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                2 -> iconTint = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconTint", "iconTint", reader)
                3 -> type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in parameter order, so the first missing key in this order
        // is the one reported.
        return ChatSupportScreenItem(
            title =
            title ?: throw Util.missingProperty("title", "title", reader),
            icon =
            icon ?: throw Util.missingProperty("icon", "icon", reader),
            iconTint =
            iconTint ?: throw Util.missingProperty("iconTint", "iconTint", reader),
            type =
            type ?: throw Util.missingProperty("type", "type", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: ChatSupportScreenItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null title, icon or iconTint cannot reach this point, because the properties are
        // non-null.
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        this.stringAdapter.toJson(writer, value.icon)
        writer.name("iconTint")
        this.stringAdapter.toJson(writer, value.iconTint)
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
