/*
 * Reads and writes IdVerificationRequiredArgs as a JSON object with a single key, accessToken,
 * using Moshi's String adapter with no qualifiers. fromJson scans every name in the object, keeps
 * the accessToken value and skips unknown names together with their values.
 */
package tormevan.app.ui.screens.idverificationrequired

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// In the shape moshi-kotlin-codegen gives; the one property is nullable and defaults to null.
class IdVerificationRequiredArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<IdVerificationRequiredArgs>() {
  /**
   * Options pre-encodes the names, so selectName returns 0 for accessToken and -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("IdVerificationRequiredArgs").append(')') }

  override fun fromJson(reader: JsonReader): IdVerificationRequiredArgs {
    var accessToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key is repeated, the later value overwrites the earlier one.
        0 -> accessToken = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves accessToken null, which is the same as the property's default.
    return IdVerificationRequiredArgs(accessToken = accessToken)
  }

  override fun toJson(writer: JsonWriter, value: IdVerificationRequiredArgs?) {
    if (value == null) {
      // A null args object is refused instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value.accessToken)
    writer.endObject()
  }
}
