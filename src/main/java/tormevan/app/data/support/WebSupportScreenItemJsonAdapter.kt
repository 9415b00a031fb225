/*
 * Reads and writes WebSupportScreenItem as a JSON object with five required keys. The key "data"
 * holds a nested object, handled by the adapter Moshi resolves for WebTypeData. Values land in
 * nullable locals while the names are scanned, so keys may arrive in any order. The item is
 * created only after endObject, when every local is checked.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.support.ChannelType

class WebSupportScreenItemJsonAdapter(moshi: Moshi) : JsonAdapter<WebSupportScreenItem>() {
    /**
     * Indices follow this order: title 0, icon 1, iconTint 2, type 3, data 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "iconTint", "type", "data")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "title")
    override fun toString() = buildString(42) { append("GeneratedJsonAdapter("); append("WebSupportScreenItem"); append(')') }
    private val typeAdapter: JsonAdapter<ChannelType> = moshi.adapter<ChannelType>(ChannelType::class.java, kotlin.collections.emptySet(), "type")
    private val nullableWebTypeDataAdapter: JsonAdapter<WebTypeData> = moshi.adapter<WebTypeData>(WebTypeData::class.java, kotlin.collections.emptySet(), "data")
    override fun fromJson(reader: JsonReader): WebSupportScreenItem {
        var title: String? = null
        var icon: String? = null
        var iconTint: String? = null
        var type: ChannelType? = null
        var data_: WebTypeData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> icon = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                2 -> iconTint = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconTint", "iconTint", reader)
                3 -> type = this.typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // The nested adapter consumes the whole {"url":...,"title":...} object, so the
                // loop resumes at the next name of this object; a JSON null here throws at once.
                4 -> data_ = this.nullableWebTypeDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    // skipValue discards an unknown value whole, nested objects and arrays
                    // included, so unexpected structure does not disturb the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a payload with every key except data reaches this point with data_ still null,
        // passes the first four checks and fails on the last with a missing-property error for
        // "data".
        return WebSupportScreenItem(
            title =
            title ?: throw Util.missingProperty("title", "title", reader),
            icon =
            icon ?: throw Util.missingProperty("icon", "icon", reader),
            iconTint =
            iconTint ?: throw Util.missingProperty("iconTint", "iconTint", reader),
            type =
            type ?: throw Util.missingProperty("type", "type", reader),
            data =
            data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: WebSupportScreenItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("icon")
        this.stringAdapter.toJson(writer, value.icon)
        writer.name("iconTint")
        this.stringAdapter.toJson(writer, value.iconTint)
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        // The WebTypeData adapter writes its own braces between this name and endObject, producing
        // an embedded object.
        writer.name("data")
        this.nullableWebTypeDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
