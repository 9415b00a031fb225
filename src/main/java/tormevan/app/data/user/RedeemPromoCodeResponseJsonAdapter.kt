/*
 * Turns a JSON object into a RedeemPromoCodeResponse and back, reading only the title key and
 * skipping every other name along with its value.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes RedeemPromoCodeResponse as the model declares it; an absent or null title stays empty. */
class RedeemPromoCodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RedeemPromoCodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title")

  /**
   * Nullable, so an explicit JSON null for title is read without failing; fromJson then turns that
   * null into an empty string.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(RedeemPromoCodeResponse)"

  override fun fromJson(reader: JsonReader): RedeemPromoCodeResponse {
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for a name that is not listed.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent title and a null title both end as an empty string, e.g. {"other":1} gives an
    // empty title and {"title":"Done"} gives "Done".
    return RedeemPromoCodeResponse(title = title ?: "")
  }

  override fun toJson(writer: JsonWriter, value: RedeemPromoCodeResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }
}
