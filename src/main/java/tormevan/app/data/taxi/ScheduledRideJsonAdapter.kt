/*
 * Converts a ScheduledRide to and from a JSON object with four required keys, since the model
 * declares no defaults. fromJson reads id through an Int adapter and the three text keys through a
 * shared String adapter, skipping unknown keys. It then builds the ride in one constructor call;
 * toJson writes the keys in a fixed order.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ScheduledRide as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class ScheduledRideJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduledRide>() {
  /**
   * Order sets the indices matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle", "detail")

  /**
   * Built for the primitive int type, so id must be a whole number within int range.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(ScheduledRide)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ScheduledRide {
    var id: Int? = null
    var title: String? = null
    var subtitle: String? = null
    var detail: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null for any key throws; a repeated key overwrites the earlier value.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
        3 -> detail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail", "detail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any missing key throws a JsonDataException naming the property and its JSON key.
    return ScheduledRide(id = id ?: throw Util.missingProperty("id", "id", reader), title = title ?: throw Util.missingProperty("title", "title", reader), subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader), detail = detail ?: throw Util.missingProperty("detail", "detail", reader))
  }

  /**
   * A null ride throws.
   */
  override fun toJson(writer: JsonWriter, value: ScheduledRide?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("detail")
    stringAdapter.toJson(writer, value.detail)
    writer.endObject()
  }
}
