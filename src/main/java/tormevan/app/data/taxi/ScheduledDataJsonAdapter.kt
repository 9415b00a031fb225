/*
 * Converts a ScheduledData to and from a JSON object whose three keys all have defaults, with
 * pricing_info mapped to the property icon. fromJson clears one mask bit per key it reads. Only
 * when all three appear does it call the constructor directly; otherwise it calls a reflected
 * defaults constructor cached in constructorRef. toJson writes all three keys.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes ScheduledData as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class ScheduledDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduledData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pricing_info", "dates", "times")

  /**
   * Nullable adapter, so a JSON null for pricing_info is kept rather than thrown on.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")

  private val listOfScheduledDateAdapter: JsonAdapter<List<ScheduledDate>> = moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledDate::class.java), emptySet(), "dates")

  private val listOfScheduledTimeAdapter: JsonAdapter<List<ScheduledTime>> = moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledTime::class.java), emptySet(), "times")

  @Volatile
  private var constructorRef: Constructor<ScheduledData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ScheduledData)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ScheduledData {
    var icon: String? = null
    var dates: List<ScheduledDate>? = null
    var times: List<ScheduledTime>? = null
    // Bits 0, 1 and 2 map to icon, dates and times; a bit still set after the loop makes that
    // parameter take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null clears bit 0 and keeps null, and an absent key gets the default null,
          // so both cases leave icon null.
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // Unlike pricing_info, a null dates or times list throws instead of becoming empty.
          dates = listOfScheduledDateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dates", "dates", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          times = listOfScheduledTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("times", "times", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three keys were read; an object with only "dates" keeps bits 0 and 2
    // set and takes the reflective path, yielding icon null and times empty.
    if (mask0 == 0xfffffff8.toInt()) {
      return ScheduledData(icon = icon, dates = dates as List<ScheduledDate>, times = times as List<ScheduledTime>)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<ScheduledData> = this.constructorRef ?: ScheduledData::class.java.getDeclaredConstructor(String::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(icon, dates, times, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ScheduledData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pricing_info")
    // Whether a null icon appears as pricing_info: null depends on the writer's serializeNulls
    // setting.
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("dates")
    listOfScheduledDateAdapter.toJson(writer, value.dates)
    writer.name("times")
    listOfScheduledTimeAdapter.toJson(writer, value.times)
    writer.endObject()
  }
}
