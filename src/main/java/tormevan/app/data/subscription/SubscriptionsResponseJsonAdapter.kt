/*
 * Converts SubscriptionsResponse objects to and from JSON. Every constructor parameter has a
 * default, so fromJson clears one bit of mask0 for each of the six keys it reads. If all six keys
 * are present, it uses the primary constructor. Otherwise it uses the cached defaults constructor,
 * which supplies values for the absent keys, so even an empty object {} decodes. toJson writes all
 * six keys, including nulls and defaults.
 */
package tormevan.app.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes SubscriptionsResponse as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class SubscriptionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscriptionsResponse>() {
  /**
   * The position of each name is the case number fromJson switches on, and it matches the bit that
   * case clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_id", "description", "is_unavailable", "show_faq", "areas", "subscriptions")

  /**
   * javaObjectType requests a boxed Int adapter, so an explicit JSON null is stored as null
   * instead of raising an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "accountId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * isUnavailable and showFaq share this adapter, and both reject null in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isUnavailable")

  private val listOfAreaAdapter: JsonAdapter<List<Area>> = moshi.adapter(Types.newParameterizedType(List::class.java, Area::class.java), emptySet(), "areas")

  private val listOfSubscriptionAdapter: JsonAdapter<List<Subscription>> = moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java), emptySet(), "subscriptions")

  @Volatile
  private var constructorRef: Constructor<SubscriptionsResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(SubscriptionsResponse)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): SubscriptionsResponse {
    var accountId: Int? = null
    var description: String? = null
    var isUnavailable: Boolean? = null
    var showFaq: Boolean? = null
    var areas: List<Area>? = null
    var subscriptions: List<Subscription>? = null
    // Bits 0 to 5 correspond to the six constructor positions. A set bit means that key was absent
    // and should take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null still clears bit 0, so the result is null by choice. An absent key
          // also ends up null, but through the declared default.
          accountId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // Unlike accountId and description, a null here is an error instead of falling back to
          // false.
          isUnavailable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isUnavailable", "is_unavailable", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          showFaq = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showFaq", "show_faq", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          areas = listOfAreaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areas", "areas", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          subscriptions = listOfSubscriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with bits 0 to 5 cleared, which means every key was read. For example,
    // {"is_unavailable": true} leaves 0xfffffffb and goes to the defaults constructor.
    if (mask0 == 0xffffffc0.toInt()) {
      return SubscriptionsResponse(accountId = accountId, description = description, isUnavailable = isUnavailable as Boolean, showFaq = showFaq as Boolean, areas = areas as List<Area>, subscriptions = subscriptions as List<Subscription>)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<SubscriptionsResponse> = this.constructorRef ?: SubscriptionsResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The two false values only fill primitive slots. Because bits 2 and 3 stay set when those
    // keys are absent, the constructor applies the declared defaults. For {}, the result has two
    // nulls, two falses and two empty lists.
    return localConstructor.newInstance(accountId, description, isUnavailable ?: false, showFaq ?: false, areas, subscriptions, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: SubscriptionsResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null accountId and description are written as JSON null, not left out.
    writer.beginObject()
    writer.name("account_id")
    nullableIntAdapter.toJson(writer, value.accountId)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("is_unavailable")
    booleanAdapter.toJson(writer, value.isUnavailable)
    writer.name("show_faq")
    booleanAdapter.toJson(writer, value.showFaq)
    writer.name("areas")
    listOfAreaAdapter.toJson(writer, value.areas)
    writer.name("subscriptions")
    listOfSubscriptionAdapter.toJson(writer, value.subscriptions)
    writer.endObject()
  }
}
