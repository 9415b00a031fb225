/*
 * Converts Subscription objects to and from JSON objects keyed by the wire names in options.
 * fromJson reads keys in any order into nullable locals and rejects null for every property. It
 * clears one bit of mask0 for each defaulted key it sees. After the object closes, it calls the
 * primary constructor if all five defaulted keys were read, and otherwise calls the Kotlin
 * defaults constructor, which is looked up once by reflection and kept in constructorRef.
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
 * Reads and writes Subscription as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class SubscriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Subscription>() {
  /**
   * Each name's position here is its case number in fromJson, so reordering names without
   * reordering the cases would store values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "days", "daily", "daily_formatted", "daily_usage", "vehicle_types", "price")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "daily")

  /**
   * Each list element is decoded by the adapter moshi provides for DailyUsage, which it finds
   * through the parameterized List type.
   */
  private val listOfDailyUsageAdapter: JsonAdapter<List<DailyUsage>> = moshi.adapter(Types.newParameterizedType(List::class.java, DailyUsage::class.java), emptySet(), "dailyUsage")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "vehicleTypes")

  @Volatile
  private var constructorRef: Constructor<Subscription>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Subscription)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Subscription {
    var id: Int? = null
    var title: String? = null
    var days: Int? = null
    var daily: Double? = null
    var dailyFormatted: String? = null
    var dailyUsage: List<DailyUsage>? = null
    var vehicleTypes: List<String>? = null
    var price: Double? = null
    // All bits start set. Bit n is cleared when the defaulted parameter at constructor position n
    // is read, so bits 0 to 2 (id, title, days) are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and clearing its bit a second time changes
      // nothing.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> days = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("days", "days", reader)
        3 -> {
          daily = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daily", "daily", reader)
          // Clears bit 3, which is daily's position among the constructor parameters. Cases 4 to 7
          // clear their own positions the same way.
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          dailyFormatted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyFormatted", "daily_formatted", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          dailyUsage = listOfDailyUsageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyUsage", "daily_usage", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          vehicleTypes = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff07 is -1 with 0xF8 (bits 3 to 7) cleared, and this value appears only when all five
    // defaulted keys were read. For example, if price is absent, mask0 stays 0xffffff87 and
    // control falls through to the defaults constructor.
    if (mask0 == 0xffffff07.toInt()) {
      // These casts cannot fail on this path, because every defaulted local was assigned and null
      // was already rejected.
      return Subscription(id = id ?: throw Util.missingProperty("id", "id", reader), title = title ?: throw Util.missingProperty("title", "title", reader), days = days ?: throw Util.missingProperty("days", "days", reader), daily = daily as Double, dailyFormatted = dailyFormatted as String, dailyUsage = dailyUsage as List<DailyUsage>, vehicleTypes = vehicleTypes as List<String>, price = price as Double)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<Subscription> = this.constructorRef ?: Subscription::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Double::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The 0.0 values only fill the primitive slots for an absent daily or price. The defaults
    // constructor ignores each argument whose bit is set in mask0 and uses the declared default,
    // and the trailing null fills the marker parameter.
    return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), title ?: throw Util.missingProperty("title", "title", reader), days ?: throw Util.missingProperty("days", "days", reader), daily ?: 0.0, dailyFormatted, dailyUsage, vehicleTypes, price ?: 0.0, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Subscription?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys holding default values are written too, so this output read back by fromJson takes the
    // primary-constructor path.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("days")
    intAdapter.toJson(writer, value.days)
    writer.name("daily")
    doubleAdapter.toJson(writer, value.daily)
    writer.name("daily_formatted")
    stringAdapter.toJson(writer, value.dailyFormatted)
    writer.name("daily_usage")
    listOfDailyUsageAdapter.toJson(writer, value.dailyUsage)
    writer.name("vehicle_types")
    listOfStringAdapter.toJson(writer, value.vehicleTypes)
    writer.name("price")
    doubleAdapter.toJson(writer, value.price)
    writer.endObject()
  }
}
