/*
 * Converts a zone badge, a map place plus its label, to and from JSON. The place is read and
 * written by whatever Coordinates adapter moshi supplies. Both keys are required, so fromJson
 * collects them and calls the constructor directly, with no mask or reflection.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import tormevan.app.data.map.Coordinates
import tormevan.app.data.taxi.TaxiOperationalZone.Badge

/**
 * Reads and writes TaxiOperationalZone.Badge; Moshi looks a nested class's adapter up under
 * Outer_Inner. place and label are required and may not be null.
 */
class TaxiOperationalZone_BadgeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Badge>() {
  private val options: JsonReader.Options = JsonReader.Options.of("place", "label")

  private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(Coordinates::class.java, emptySet(), "place")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

  override fun toString(): String = "GeneratedJsonAdapter(TaxiOperationalZone.Badge)"

  override fun fromJson(reader: JsonReader): Badge {
    var place: Coordinates? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null place or label throws at once. An absent one throws only after the whole object
        // has been read.
        0 -> place = coordinatesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("place", "place", reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped with their values, so extra fields in a badge don't fail the
          // read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Badge(place = place ?: throw Util.missingProperty("place", "place", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader))
  }

  /**
   * Writes place before label; reading accepts either order.
   */
  override fun toJson(writer: JsonWriter, value: Badge?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("place")
    coordinatesAdapter.toJson(writer, value.place)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.endObject()
  }
}
