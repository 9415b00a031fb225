/*
 * Converts TaxiOperationalZone to and from JSON, passing geometry and badge to their own adapters
 * from moshi. No mask is kept because badge's default is null, the same value its local holds when
 * the key is absent. So the plain constructor always works. geometry and color must be present and
 * non-null.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.app.data.taxi.TaxiOperationalZone.Geometry

/**
 * Reads and writes TaxiOperationalZone as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class TaxiOperationalZoneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiOperationalZone>() {
  private val options: JsonReader.Options = JsonReader.Options.of("geometry", "color", "badge")

  private val geometryAdapter: JsonAdapter<Geometry> = moshi.adapter(Geometry::class.java, emptySet(), "geometry")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color")

  /**
   * Resolves the adapter for the nested Badge class, so the rules for the badge's fields live in
   * TaxiOperationalZone_BadgeJsonAdapter.
   */
  private val nullableBadgeAdapter: JsonAdapter<TaxiOperationalZone.Badge?> = moshi.adapter(TaxiOperationalZone.Badge::class.java, emptySet(), "badge")

  override fun toString(): String = "GeneratedJsonAdapter(TaxiOperationalZone)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): TaxiOperationalZone {
    var geometry: Geometry? = null
    var color: String? = null
    var badge: TaxiOperationalZone.Badge? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> geometry = geometryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geometry", "geometry", reader)
        1 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
        // An absent badge key and "badge": null both leave badge null.
        2 -> badge = nullableBadgeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing geometry or color throws JsonDataException naming both the property and its JSON
    // key.
    return TaxiOperationalZone(geometry = geometry ?: throw Util.missingProperty("geometry", "geometry", reader), color = color ?: throw Util.missingProperty("color", "color", reader), badge = badge)
  }

  /**
   * badge is written even when null; the writer's serializeNulls setting decides whether that pair
   * appears.
   */
  override fun toJson(writer: JsonWriter, value: TaxiOperationalZone?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geometry")
    geometryAdapter.toJson(writer, value.geometry)
    writer.name("color")
    stringAdapter.toJson(writer, value.color)
    writer.name("badge")
    nullableBadgeAdapter.toJson(writer, value.badge)
    writer.endObject()
  }
}
