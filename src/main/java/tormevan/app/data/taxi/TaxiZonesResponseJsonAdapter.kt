package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes TaxiZonesResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class TaxiZonesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiZonesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("zones")

  private val listOfTaxiOperationalZoneAdapter: JsonAdapter<List<TaxiOperationalZone>> = moshi.adapter(Types.newParameterizedType(List::class.java, TaxiOperationalZone::class.java), emptySet(), "zones")

  @Volatile
  private var constructorRef: Constructor<TaxiZonesResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TaxiZonesResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): TaxiZonesResponse {
    var zones: List<TaxiOperationalZone>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          zones = listOfTaxiOperationalZoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zones", "zones", reader)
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
      return TaxiZonesResponse(zones = zones as List<TaxiOperationalZone>)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<TaxiZonesResponse> = this.constructorRef ?: TaxiZonesResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(zones, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: TaxiZonesResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zones")
    listOfTaxiOperationalZoneAdapter.toJson(writer, value.zones)
    writer.endObject()
  }
}
