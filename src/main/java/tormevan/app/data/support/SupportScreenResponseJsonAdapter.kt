/*
 * Turns a JSON object with an optional "items" array into SupportScreenResponse and back, and
 * hands the array to the adapter Moshi resolves for List<SupportScreenItem>. Because items has a
 * Kotlin default, reading records in a bit mask whether the key appeared. It then calls either the
 * plain constructor or a cached reflective one that lets Kotlin fill in the default.
 */
package tormevan.app.data.support

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import support.SupportScreenItem

class SupportScreenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SupportScreenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")
    private val listAdapter: JsonAdapter<List<SupportScreenItem>> = moshi.adapter<List<SupportScreenItem>>(Types.newParameterizedType(List::class.java, SupportScreenItem::class.java), kotlin.collections.emptySet(), "items")
    /**
     * Caches the reflective constructor after the first lookup; Volatile makes a stored value
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SupportScreenResponse>? = null
    override fun toString() = buildString(43) { append("GeneratedJsonAdapter("); append("SupportScreenResponse"); append(')') }
    override fun fromJson(reader: JsonReader): SupportScreenResponse {
        var items: List<SupportScreenItem>? = null
        // Bit 0 set means items has not been read; starting at -1 marks every slot as still
        // defaulted.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit null is an error, not a request for the default; only a missing
                    // key falls back to emptyList().
                    items = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // every defaulted property was read, so the primary constructor can be used directly
        return if (mask0 == 0xfffffffe.toInt()) {
            SupportScreenResponse(
                items = items!!
            )
        } else {
            // Example: {} leaves mask0 at -1, so this path passes items = null with mask -1 and
            // the constructor substitutes emptyList(); {"items":[]} clears bit 0, giving -2
            // (0xfffffffe), and takes the branch above.
            val localConstructor = this.constructorRef ?:
            SupportScreenResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
                 this@SupportScreenResponseJsonAdapter.constructorRef = this
            }
            localConstructor.newInstance(
                items,
                mask0,
                null
            )
        }
    }
    override fun toJson(writer: JsonWriter, value: SupportScreenResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        this.listAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
