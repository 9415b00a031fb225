/*
 * Reads and writes BelmeTraArgs as a JSON object with one string field. fromJson uses a bit mask
 * to record whether the key was read. If it was, it calls the primary constructor directly.
 * Otherwise it calls the synthetic defaults constructor through reflection, so the Kotlin default
 * value applies, and it keeps that constructor in a volatile field. toJson writes the field for
 * any non-null value and throws on null.
 */
package tormevan.app.ui.screens.belmetra

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BelmeTraArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BelmeTraArgs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subtitleLocalizationKey")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "subtitleLocalizationKey",
        )

    @Volatile
    private var constructorRef: Constructor<BelmeTraArgs>? = null

    override fun fromJson(reader: JsonReader): BelmeTraArgs {
        reader.beginObject()
        var subtitleLocalizationKey: String? = null
        // Bit 0 set means the parameter was not read and must take its default; -1 starts with
        // every bit set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subtitleLocalizationKey = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected, whereas a missing key falls back to the
                    // default.
                    if (subtitleLocalizationKey == null) {
                        throw Util.unexpectedNull(
                            "subtitleLocalizationKey",
                            "subtitleLocalizationKey",
                            reader,
                        )
                    }
                    // Clears bit 0, turning -1 into -2, which marks the key as supplied.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the only parameter was read, so the non-null value can go to the normal
        // constructor.
        if (mask0 == -2) {
            return BelmeTraArgs(
                subtitleLocalizationKey = subtitleLocalizationKey!!,
            )
        }
        // Key absent: the synthetic constructor takes the value, the mask and a marker, and uses
        // the default for each set bit; if two threads race here, the lookup just runs twice.
        val localConstructor: Constructor<BelmeTraArgs> =
            this.constructorRef ?:
                BelmeTraArgs::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            subtitleLocalizationKey,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BelmeTraArgs?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitleLocalizationKey")
        stringAdapter.toJson(writer, value_.subtitleLocalizationKey)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(BelmeTraArgs)") }
}
