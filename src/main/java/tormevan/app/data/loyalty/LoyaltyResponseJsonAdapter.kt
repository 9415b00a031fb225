/*
 * Turns a JSON object into LoyaltyResponse and back, field by field, through delegate adapters
 * that the Moshi instance supplies when the adapter is built. fromJson gathers each known key into
 * a local, skips unknown keys and builds the response only after the object closes; toJson writes
 * the three keys in one fixed order.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes LoyaltyResponse as the model declares it: levels is required and not null, the
 * active level and the tier's end may be null.
 */
class LoyaltyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoyaltyResponse>() {
  /**
   * selectName returns a position in this list, so the when branches 0, 1 and 2 in fromJson must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active_level", "levels", "tier_ends_date")

  private val nullableActiveLevelAdapter: JsonAdapter<ActiveLevel?> = moshi.adapter(ActiveLevel::class.java, emptySet(), "activeLevel")

  private val listOfLoyaltyLevelAdapter: JsonAdapter<List<LoyaltyLevel>> = moshi.adapter(Types.newParameterizedType(List::class.java, LoyaltyLevel::class.java), emptySet(), "levels")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tierEndsDate")

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyResponse)"

  override fun fromJson(reader: JsonReader): LoyaltyResponse {
    var activeLevel: ActiveLevel? = null
    var levels: List<LoyaltyLevel>? = null
    var tierEndsDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> activeLevel = nullableActiveLevelAdapter.fromJson(reader)
        // An explicit null for levels throws at once; a repeated levels key overwrites the earlier
        // value.
        1 -> levels = listOfLoyaltyLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levels", "levels", reader)
        2 -> tierEndsDate = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // levels can still be null here only if the key never came, which throws Moshi's
    // missing-property error; a null active_level or tier_ends_date ends up the same as an absent
    // one.
    return LoyaltyResponse(
      activeLevel = activeLevel,
      levels = levels ?: throw Util.missingProperty("levels", "levels", reader),
      tierEndsDate = tierEndsDate
    )
  }

  override fun toJson(writer: JsonWriter, value: LoyaltyResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active_level")
    // If the writer does not serialize nulls, a null value here leaves the active_level key out of
    // the output.
    nullableActiveLevelAdapter.toJson(writer, value.activeLevel)
    writer.name("levels")
    listOfLoyaltyLevelAdapter.toJson(writer, value.levels)
    writer.name("tier_ends_date")
    nullableStringAdapter.toJson(writer, value.tierEndsDate)
    writer.endObject()
  }
}
