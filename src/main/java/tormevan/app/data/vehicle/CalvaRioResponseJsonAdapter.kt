/*
 * Moshi adapter that reads and writes CalvaRioResponse as a JSON object with snake_case keys.
 * fromJson scans the object once, keeps each recognised value in a local and clears that
 * property's bit in a presence mask. Afterwards the mask picks between the primary constructor,
 * when all five keys were seen, and Kotlin's synthetic default-argument constructor, which is
 * found by reflection and cached. toJson writes the five keys in a fixed order through the same
 * delegate adapters.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CalvaRioResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CalvaRioResponse>() {
  /**
   * The position of each name here is what selectName returns and also the mask bit its branch
   * clears, so this list, the when branches and the bit constants must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "pricing",
      "additional_info",
      "subscription_applied",
      "subscription_available",
      "subscription_subaccount_id",
  )

  /**
   * Shared by pricing and additional_info; fromJson rejects a JSON null from it because both
   * properties are non-nullable lists.
   */
  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "pricing")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "subscriptionApplied")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "subscriptionSubAccountId")

  @Volatile
  private var cachedConstructor: Constructor<CalvaRioResponse>? = null

  /**
   * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "CalvaRioResponse" + 1 for ")".
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CalvaRioResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CalvaRioResponse {
    var pricing: List<String>? = null
    var additionalInfo: List<String>? = null
    var subscriptionApplied: Boolean? = null
    var subscriptionAvailable: Boolean? = null
    var subscriptionSubAccountId: Int? = null
    // Starts with all 32 bits set; bits 0 to 4 are cleared as the five keys are read, in the order
    // listed in options.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here instead of falling back to the default, because the property
          // type is non-nullable.
          pricing = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pricing", "pricing",
              reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          additionalInfo = stringListAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("additionalInfo", "additional_info", reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          subscriptionApplied = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          subscriptionAvailable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          subscriptionSubAccountId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
      }
    }
    reader.endObject()
    // Every property was present, so the primary constructor can be used.
    return if (mask0 == 0xffffffe0.toInt()) {
      // Reached when mask0 is 0xffffffe0, which is -1 with the low five bits cleared; the !!
      // cannot fail, since a present pricing or additional_info was already checked non-null.
      CalvaRioResponse(
        pricing = pricing!!,
        additionalInfo = additionalInfo!!,
        subscriptionApplied = subscriptionApplied,
        subscriptionAvailable = subscriptionAvailable,
        subscriptionSubAccountId = subscriptionSubAccountId,
      )
    } else {
      // Some defaults are needed: use the synthetic constructor that takes the presence mask.
      val localConstructor: Constructor<CalvaRioResponse> = this.cachedConstructor ?:
          CalvaRioResponse::class.java.getDeclaredConstructor(List::class.java,
              List::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.cachedConstructor = it
          }
      // The trailing mask tells the constructor which defaults to apply, one set bit per absent
      // property, followed by null for the DefaultConstructorMarker. For example, if only pricing
      // was present, mask0 is 0xfffffffe and every property except pricing takes its default.
      localConstructor.newInstance(
          pricing,
          additionalInfo,
          subscriptionApplied,
          subscriptionAvailable,
          subscriptionSubAccountId,
          mask0,
          null,
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CalvaRioResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pricing")
    stringListAdapter.toJson(writer, value_.pricing)
    writer.name("additional_info")
    stringListAdapter.toJson(writer, value_.additionalInfo)
    writer.name("subscription_applied")
    nullableBooleanAdapter.toJson(writer, value_.subscriptionApplied)
    writer.name("subscription_available")
    nullableBooleanAdapter.toJson(writer, value_.subscriptionAvailable)
    writer.name("subscription_subaccount_id")
    nullableIntAdapter.toJson(writer, value_.subscriptionSubAccountId)
    writer.endObject()
  }
}
