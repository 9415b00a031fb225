/*
 * Converts a RidePlace to and from a JSON object where name, latitude and longitude are required
 * and only address has a default. fromJson collects known keys into locals and clears one mask bit
 * when address appears. With address present it calls the constructor directly; otherwise it uses
 * a reflected defaults constructor cached after the first lookup. toJson writes all four keys in a
 * fixed order.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RidePlace as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class RidePlaceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RidePlace>() {
  /**
   * Order fixes the indices matched in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "address", "latitude", "longitude")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "latitude")

  @Volatile
  private var constructorRef: Constructor<RidePlace>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RidePlace)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): RidePlace {
    var name: String? = null
    var address: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    // Only bit 1, for address, is ever cleared; set bits tell the defaults constructor which
    // parameters take their declared defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> {
          address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address", "address", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        // Latitude has no mask bit because it has no default; its absence is caught after the
        // loop.
        2 -> latitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude", "latitude", reader)
        3 -> longitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude", "longitude", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with bit 1 cleared, so this path requires address; for
    // {"name":"Home","latitude":1,"longitude":2} the mask stays -1 and the reflective constructor
    // runs.
    if (mask0 == 0xfffffffd.toInt()) {
      return RidePlace(name = name ?: throw Util.missingProperty("name", "name", reader), address = address as String, latitude = latitude ?: throw Util.missingProperty("latitude", "latitude", reader), longitude = longitude ?: throw Util.missingProperty("longitude", "longitude", reader))
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<RidePlace> = this.constructorRef ?: RidePlace::class.java.getDeclaredConstructor(String::class.java, String::class.java, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required keys are checked again before the call, and a null address becomes the default ""
    // because bit 1 is still set.
    return localConstructor.newInstance(name ?: throw Util.missingProperty("name", "name", reader), address, latitude ?: throw Util.missingProperty("latitude", "latitude", reader), longitude ?: throw Util.missingProperty("longitude", "longitude", reader), mask0, null)
  }

  /**
   * A null RidePlace throws.
   */
  override fun toJson(writer: JsonWriter, value: RidePlace?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("latitude")
    doubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }
}
