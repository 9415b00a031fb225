/*
 * A Moshi adapter that reads and writes SubscriptionArgs as a JSON object with one key,
 * subAccountId. While reading, a bit mask records which fields were present. If subAccountId
 * appeared, the primary constructor is called directly. If it did not, the Kotlin
 * default-arguments constructor is looked up by reflection once, cached, and called with the mask
 * so the declared default applies.
 */
package tormevan.app.ui.screens.subscriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import util.StringBuilders

class SubscriptionArgsJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionArgs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subAccountId")
    private val subAccountIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "subAccountId")
    @Volatile
    private var cachedConstructor: Constructor<SubscriptionArgs>? = null

    override fun fromJson(reader: JsonReader): SubscriptionArgs {
        var subAccountId: Int? = null
        // The mask starts as all bits set, -1. Clearing bit 0 marks subAccountId as read, which
        // gives -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subAccountId = subAccountIdAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"subAccountId":5} leaves the mask at -2 and builds SubscriptionArgs(5),
        // while {} keeps it at -1 and goes through the default constructor.
        if (mask0 == -2) {
            return SubscriptionArgs(subAccountId)
        }
        val localConstructor = cachedConstructor
        return if (localConstructor == null) {
            // The synthetic constructor takes the field, the int mask, and a marker argument,
            // which is passed as null when called.
            SubscriptionArgs::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                cachedConstructor = it
            }
        } else {
            localConstructor
        }.newInstance(subAccountId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionArgs?) {
        if (value == null) {
            // A null value is not written as JSON null, so nullable values need the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subAccountId")
        subAccountIdAdapter.toJson(writer, value.subAccountId)
        writer.endObject()
    }

    override fun toString(): String = StringBuilders.build(38, "GeneratedJsonAdapter(SubscriptionArgs)")
}
