/*
 * Converts CalvaRioArgs to and from a JSON object with two nullable int fields, using one shared
 * Int adapter for both. While reading, a bitmask records which of the two keys appeared. If both
 * appeared, the primary constructor is called. Otherwise a reflected constructor is called with
 * the mask so that Kotlin fills in the defaults for the missing fields. Writing emits both names
 * every time, including null values.
 */
package tormevan.app.ui.screens.calvario

import util.StringBuilders
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CalvaRioArgsJsonAdapter(moshi: Moshi) : JsonAdapter<CalvaRioArgs>() {
    private val options: JsonReader.Options
    private val integerAdapter: JsonAdapter<Int?>
    /**
     * Filled in lazily on the first read that lacks a key; concurrent first reads may each look it
     * up, and the last write stays.
     */
    @Volatile private var constructorCache: Constructor<CalvaRioArgs>? = null

    init {
        options = JsonReader.Options.of("vehicleId", "vehicleModelId")
        // The same adapter serves both fields, since both are nullable Int.
        integerAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "vehicleId")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CalvaRioArgs {
        reader.beginObject()
        var vehicleId: Int? = null
        var vehicleModelId: Int? = null
        // All bits start set; each key found clears its own bit, so a set bit marks a field that
        // needs its default.
        var mask = -1
        while (reader.hasNext()) {
            // The index follows the order of names in options; -1 means the name is not one of
            // them.
            when (reader.selectName(options)) {
                0 -> {
                    vehicleId = integerAdapter.fromJson(reader)
                    // An explicit JSON null still counts as present, so it clears the bit and no
                    // default is used.
                    mask = mask and 1.inv()
                }
                1 -> {
                    vehicleModelId = integerAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown keys are skipped, name and value, so extra fields never fail the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared, so both keys were seen; for example, with only
        // vehicleId present the mask is -2 and the default path runs.
        if (mask == -4) {
            return CalvaRioArgs(vehicleId, vehicleModelId)
        }
        val ctor = constructorCache ?: CalvaRioArgs::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java
        ).also { constructorCache = it }
        // The trailing null fills the DefaultConstructorMarker slot; the mask tells the
        // constructor which arguments to replace with defaults.
        return ctor.newInstance(vehicleId, vehicleModelId, mask, null)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CalvaRioArgs?) {
        // A null top-level value is rejected rather than written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("vehicleId")
        integerAdapter.toJson(writer, value_.vehicleId)
        writer.name("vehicleModelId")
        integerAdapter.toJson(writer, value_.vehicleModelId)
        writer.endObject()
    }

    override fun toString(): String = StringBuilders.build(40, "GeneratedJsonAdapter(CalvaRioArgs)")
}
