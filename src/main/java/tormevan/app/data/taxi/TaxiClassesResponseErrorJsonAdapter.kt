/*
 * Parses and writes TaxiClassesResponseError, where both properties have defaults, so no key is
 * required and an empty object yields two empty strings. A bit mask records which keys appeared;
 * with both present the primary constructor is used, otherwise the default-argument constructor is
 * found by reflection once and cached. JSON null for either key throws.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TaxiClassesResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiClassesResponseError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message_title", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    @Volatile
    private var constructor: Constructor<TaxiClassesResponseError>? = null

    override fun fromJson(reader: JsonReader): TaxiClassesResponseError {
        // Locals start at "" rather than null, so they go straight to newInstance without null
        // checks; for an absent key the constructor ignores the passed value and applies the
        // default.
        var title: String = ""
        var message: String = ""
        // Bit 0 (value 1) is title and bit 1 (value 2) is message; clearing both gives 0xfffffffc.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "message_title", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                            "message", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used directly
        return if (mask == 0xfffffffc.toInt()) {
            TaxiClassesResponseError(
                title = title,
                message = message
            )
        } else {
            // The synthetic default constructor fills in the properties whose mask bit is still set
            var localConstructor = this.constructor
            if (localConstructor == null) {
                val constructorParams = arrayOf(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                localConstructor = TaxiClassesResponseError::class.java.getDeclaredConstructor(*constructorParams)
                this.constructor = localConstructor
            }
            // Example: only "message" present leaves mask 0xfffffffd, so bit 0 makes the
            // constructor use title's default "" while message comes from the JSON.
            localConstructor.newInstance(title, message, mask, null)
        }
    }

    /**
     * toJson writes both keys, so its output reads back through the primary constructor.
     */
    override fun toJson(writer: JsonWriter, value_: TaxiClassesResponseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TaxiClassesResponseError").append(')')
    }
}
