/*
 * Converts ValidateDateRangeBody to and from JSON with Moshi, with both keys required and
 * non-null. fromJson reads the two strings by options index, skips any other key and builds the
 * body once the object closes. toJson writes both keys in order through the one shared string
 * adapter.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ValidateDateRangeBody as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class ValidateDateRangeBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidateDateRangeBody>() {
  /**
   * Index 0 is pick_up_date and index 1 is return_date, matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pick_up_date", "return_date")

  /**
   * A single adapter serves both fields, since both are non-null String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pickupDate")

  override fun toString(): String = "GeneratedJsonAdapter(ValidateDateRangeBody)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ValidateDateRangeBody {
    var pickupDate: String? = null
    var returnDate: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws at once, and a repeated key keeps the last value read.
        0 -> pickupDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickupDate", "pick_up_date", reader)
        1 -> returnDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnDate", "return_date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, after the whole object has been
    // consumed.
    return ValidateDateRangeBody(pickupDate = pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader), returnDate = returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader))
  }

  override fun toJson(writer: JsonWriter, value: ValidateDateRangeBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pick_up_date")
    stringAdapter.toJson(writer, value.pickupDate)
    writer.name("return_date")
    stringAdapter.toJson(writer, value.returnDate)
    writer.endObject()
  }
}
