/*
 * Parses and writes TaxiClass: required keys throw when missing or null, and a bit mask records
 * which of the four defaulted keys appeared. If all four did, fromJson calls the primary
 * constructor; otherwise it invokes the cached default-argument constructor by reflection so
 * absent properties get their declared defaults. Unknown keys are skipped and a repeated key keeps
 * its last value.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TaxiClassJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiClass>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image_url", "price", "waiting_time", "token", "is_active")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isActive")

    @Volatile
    private var constructor: Constructor<TaxiClass>? = null

    override fun fromJson(reader: JsonReader): TaxiClass {
        var id: Int? = null
        var title: String? = null
        var imageUrl: String? = null
        var price: String? = null
        var waitingTime: String? = null
        var token: String? = null
        // isActive starts as false rather than null, so slot 6 of the reflective argument array
        // always holds a Boolean for the primitive boolean parameter even when the key is absent;
        // that value is then ignored because bit 6 is still set.
        var isActive: Boolean? = false
        // Bits 3 to 6 (values 8, 16, 32, 64) stand for price, waitingTime, token and isActive,
        // matching their constructor positions; the bits of the three required properties are
        // never cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                2 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "imageUrl", "image_url", reader)
                3 -> {
                    price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                            "price", reader)
                    // -1 and 0xfffffff7 clears value 8, bit 3, the position of price.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    waitingTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "waitingTime", "waiting_time", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                            "token", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    isActive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "isActive", "is_active", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was read, so the primary constructor can be used directly
        return if (mask == 0xffffff87.toInt()) {
            // Reached only when all four defaulted keys appeared: -1 with 8, 16, 32 and 64 cleared
            // is 0xffffff87, and each of those keys throws on null when read, so the casts below
            // never meet a null.
            TaxiClass(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
                price = price as String,
                waitingTime = waitingTime as String,
                token = token as String,
                isActive = isActive as Boolean
            )
        } else {
            // The synthetic default constructor fills in the properties whose mask bit is still set
            var localConstructor = this.constructor
            if (localConstructor == null) {
                // Order must match the synthetic constructor: the seven properties, then the int
                // mask, then DefaultConstructorMarker.
                val constructorParams = arrayOf(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                localConstructor = TaxiClass::class.java.getDeclaredConstructor(*constructorParams)
                this.constructor = localConstructor
            }
            val constructorParamValues = arrayOfNulls<Any>(9)
            // Required properties are checked again on this path, since their mask bits decide
            // nothing and a missing one must still throw missingProperty.
            constructorParamValues[0] = id ?: throw Util.missingProperty("id", "id", reader)
            constructorParamValues[1] = title ?: throw Util.missingProperty("title", "title", reader)
            constructorParamValues[2] = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader)
            constructorParamValues[3] = price
            constructorParamValues[4] = waitingTime
            constructorParamValues[5] = token
            constructorParamValues[6] = isActive
            // Example: JSON with id, title, image_url and price only leaves mask 0xfffffff7; bits
            // 16, 32 and 64 stay set, so waitingTime and token become "" and isActive false, and
            // the nulls in slots 4 and 5 are ignored.
            constructorParamValues[7] = mask
            constructorParamValues[8] = null
            localConstructor.newInstance(*constructorParamValues)
        }
    }

    /**
     * toJson always writes all seven keys, defaults included, so reading its output back takes the
     * primary-constructor path.
     */
    override fun toJson(writer: JsonWriter, value_: TaxiClass?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("price")
        stringAdapter.toJson(writer, value_.price)
        writer.name("waiting_time")
        stringAdapter.toJson(writer, value_.waitingTime)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("is_active")
        booleanAdapter.toJson(writer, value_.isActive)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TaxiClass").append(')')
    }
}
