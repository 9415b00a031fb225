/*
 * Reads and writes TypeData as a JSON object with the keys title, url, email and phone through
 * Moshi. fromJson matches each key by index against a fixed option set and decodes the value with
 * one shared nullable string adapter. It clears that field's bit in a mask as it goes. When all
 * four keys were present it calls the plain constructor; otherwise it calls the defaults
 * constructor by reflection, so Kotlin fills in the absent fields, and it caches that constructor
 * between calls. toJson writes the four keys in a fixed order.
 */
package tormevan.app.database.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TypeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TypeData>() {
    /**
     * The index of each name in this list is the number that selectName returns and that the when
     * branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "email", "phone")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    @Volatile
    private var constructorCache: Constructor<TypeData>? = null

    override fun fromJson(reader: JsonReader): TypeData {
        var title: String? = null
        var url: String? = null
        var email: String? = null
        var phone: String? = null
        // Starts with every bit set, and bits 0 to 3 are cleared as title, url, email and phone
        // are read; for example, reading only title and phone leaves 0xfffffff6.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    title = this.stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    url = this.stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    email = this.stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    phone = this.stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This equals 0xfffffff0 only when all four low bits were cleared, that is, when every key
        // appeared; a missing url leaves 0xfffffff2 and takes the reflective branch.
        if (mask == 0xfffffff0.toInt()) {
            return TypeData(title, url, email, phone)
        } else {
            // The defaults constructor takes the four fields, the mask and a marker argument;
            // racing threads may both look it up, which only repeats the lookup.
            val constructorRef: Constructor<TypeData> =
                this.constructorCache ?:
                        TypeData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorCache = it
                }
            return constructorRef.newInstance(title, url, email, phone, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TypeData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("email")
        this.stringAdapter.toJson(writer, value.email)
        writer.name("phone")
        this.stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("TypeData").append(')')
    }
}
