package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RentZonesResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class RentZonesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RentZonesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("zones")

  private val listOfRentZoneAdapter: JsonAdapter<List<RentZone>> = moshi.adapter(Types.newParameterizedType(List::class.java, RentZone::class.java), emptySet(), "zones")

  @Volatile
  private var constructorRef: Constructor<RentZonesResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RentZonesResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): RentZonesResponse {
    var zones: List<RentZone>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          zones = listOfRentZoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zones", "zones", reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return RentZonesResponse(zones = zones as List<RentZone>)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<RentZonesResponse> = this.constructorRef ?: RentZonesResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(zones, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: RentZonesResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zones")
    listOfRentZoneAdapter.toJson(writer, value.zones)
    writer.endObject()
  }
}
