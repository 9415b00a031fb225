/*
 * Converts ZoneInfoArgs to and from JSON, where id, type, workHours and timezone are required and
 * data is optional. fromJson collects values into locals and keeps a bit mask that records whether
 * data appeared. When data appeared, the primary constructor is called directly. Otherwise
 * Kotlin's default-argument constructor is looked up once by reflection and cached, and the mask
 * tells it to apply the default for data. toJson always writes all five names.
 */
package tormevan.app.ui.screens.zoneinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZoneInfoArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ZoneInfoArgs>() {
    /**
     * selectName returns the index into this list, which the when branches in fromJson match; -1
     * means an unknown name, which is skipped along with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
        "workHours", "timezone", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val workHoursAdapter: JsonAdapter<List<List<Int>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType)), emptySet(),
            "workHours")

    /**
     * This is kept apart from stringAdapter because data may be null, so a JSON null is stored
     * here instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<ZoneInfoArgs>? = null

    override fun fromJson(reader: JsonReader): ZoneInfoArgs {
        var id: String? = null
        var type: String? = null
        var workHours: List<List<Int>>? = null
        var timezone: String? = null
        var data: String? = null
        // Each bit stands for one constructor parameter, with bit 4 for data; a set bit means that
        // parameter is still unset and should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                2 -> workHours = workHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "workHours", "workHours", reader)
                3 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timezone", "timezone", reader)
                4 -> {
                    data = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 4 marks data as given even when its value is null, so an
                    // explicit null and an absent key are told apart.
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -17 is -1 with bit 4 (value 16) cleared, which is the state after data was read; only
        // then is every parameter supplied and the plain constructor enough.
        return if (mask0 == -17) {
            ZoneInfoArgs(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                workHours = workHours ?: throw Util.missingProperty("workHours", "workHours",
                        reader),
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                data = data
            )
        } else {
            // The signature is the five properties followed by the int mask and the marker type
            // that Kotlin's synthetic default constructor takes.
            val localConstructor: Constructor<ZoneInfoArgs> = this.constructorRef ?:
                ZoneInfoArgs::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, List::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
            }
            // With bit 4 still set, the constructor ignores the null passed for data and uses its
            // declared default.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                workHours ?: throw Util.missingProperty("workHours", "workHours", reader),
                timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                data,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ZoneInfoArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("workHours")
        workHoursAdapter.toJson(writer, value_.workHours)
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ZoneInfoArgs)"
}
