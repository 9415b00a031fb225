/*
 * Converts the open-app response between JSON and OpenAppImpl with Moshi. fromJson walks the
 * object once, matches each name against options by index and decodes its value with the Boolean
 * or String adapter that Moshi supplied at construction. toJson writes both keys back in a fixed
 * order. Both adapters are built once and reused on every call.
 */
package tormevan.core.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes OpenAppImpl: update_required and store_url; other names are skipped, and a key
 * that is absent keeps the constructor's default.
 */
class OpenAppImplJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OpenAppImpl>() {
  /**
   * The index order here fixes the when branches below: 0 is update_required and 1 is store_url.
   * selectName gives -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("update_required", "store_url")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "isMandatory")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "info")

  override fun toString(): String = "GeneratedJsonAdapter(OpenAppImpl)"

  override fun fromJson(reader: JsonReader): OpenAppImpl {
    var isMandatory: Boolean? = null
    var info: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is refused rather than treated as absent, so {"update_required":
        // null} throws, while an object without the key falls back to false.
        0 -> isMandatory = booleanAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("isMandatory", "update_required", reader)
        1 -> info = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("info", "store_url", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A default instance supplies the constructor's defaults, so a missing key takes whatever
    // OpenAppImpl declares; for example, {} yields isMandatory false.
    val defaults = OpenAppImpl()
    return OpenAppImpl(isMandatory ?: defaults.isMandatory, info ?: defaults.info)
  }

  override fun toJson(writer: JsonWriter, value: OpenAppImpl?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, even when they hold the defaults.
    writer.beginObject()
    writer.name("update_required")
    booleanAdapter.toJson(writer, value.isMandatory)
    writer.name("store_url")
    stringAdapter.toJson(writer, value.info)
    writer.endObject()
  }
}
