/*
 * Parses and writes TaxiCancelScheduledRideResponse, tracking in a bit mask whether the defaulted
 * scheduled_ride_info key appeared. If it did, fromJson calls the primary constructor; otherwise
 * it calls the Kotlin default-argument constructor through reflection, cached in a field after the
 * first lookup. status must be present and non-null on both paths.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TaxiCancelScheduledRideResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiCancelScheduledRideResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "scheduled_ride_info")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "scheduledRideInfo")

    @Volatile
    private var constructor: Constructor<TaxiCancelScheduledRideResponse>? = null

    override fun fromJson(reader: JsonReader): TaxiCancelScheduledRideResponse {
        var status: Int? = null
        var scheduledRideInfo: String? = null
        // Every bit starts set; a set bit tells the default-argument constructor to use the
        // declared default for that parameter position.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
                            reader)
                1 -> {
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // and an absent key both yield null, through different constructors.
                    scheduledRideInfo = stringAdapter.fromJson(reader)
                    // Bit 1 (value 2) is scheduledRideInfo, the second parameter: -1 and
                    // 0xfffffffd leaves 0xfffffffd, the value the return check expects.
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
        return if (mask == 0xfffffffd.toInt()) {
            TaxiCancelScheduledRideResponse(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                scheduledRideInfo = scheduledRideInfo
            )
        } else {
            // The synthetic default constructor fills in the properties whose mask bit is still set
            var localConstructor = this.constructor
            if (localConstructor == null) {
                // The parameter list must match exactly: the two properties, then the int mask,
                // then DefaultConstructorMarker, or getDeclaredConstructor throws
                // NoSuchMethodException.
                val constructorParams = arrayOf(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                localConstructor = TaxiCancelScheduledRideResponse::class.java.getDeclaredConstructor(*constructorParams)
                this.constructor = localConstructor
            }
            val constructorParamValues = arrayOfNulls<Any>(4)
            constructorParamValues[0] = status ?: throw Util.missingProperty("status", "status", reader)
            constructorParamValues[1] = scheduledRideInfo
            constructorParamValues[2] = mask
            // The marker slot is always null; it only keeps this constructor's signature distinct
            // from the primary one.
            constructorParamValues[3] = null
            localConstructor.newInstance(*constructorParamValues)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaxiCancelScheduledRideResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("scheduled_ride_info")
        stringAdapter.toJson(writer, value_.scheduledRideInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("TaxiCancelScheduledRideResponse").append(')')
    }
}
