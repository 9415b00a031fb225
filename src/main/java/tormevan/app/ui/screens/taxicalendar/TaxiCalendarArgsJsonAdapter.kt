/*
 * Converts TaxiCalendarArgs to and from a JSON object with the keys "dates" and "times", handing
 * each list to an adapter for List<ScheduledDate> or List<ScheduledTime> that it gets from the
 * given Moshi. Reading fills two nullable locals while it walks the object's names, and it builds
 * the arguments only after the object is closed. Writing puts out both keys in a fixed order.
 */
package tormevan.app.ui.screens.taxicalendar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import tormevan.app.data.taxi.ScheduledDate
import tormevan.app.data.taxi.ScheduledTime

// In the shape moshi-kotlin-codegen gives; both lists are required.
class TaxiCalendarArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TaxiCalendarArgs>() {
  /**
   * Indices 0 and 1 here are the branches of fromJson's when, so reordering the names would swap
   * which list each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dates", "times")

  /**
   * The element type is wrapped with Types.newParameterizedType so that Moshi looks up an adapter
   * for the generic list and not for a raw List.
   */
  private val listOfScheduledDateAdapter: JsonAdapter<List<ScheduledDate>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledDate::class.java), emptySet(), "dates")

  private val listOfScheduledTimeAdapter: JsonAdapter<List<ScheduledTime>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScheduledTime::class.java), emptySet(), "times")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("TaxiCalendarArgs").append(')') }

  override fun fromJson(reader: JsonReader): TaxiCalendarArgs {
    var dates: List<ScheduledDate>? = null
    var times: List<ScheduledTime>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for dates throws here with the reader's path, while an absent key
        // is only caught at the check after endObject.
        0 -> dates = listOfScheduledDateAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'dates' was null at ${reader.path}")
        1 -> times = listOfScheduledTimeAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'times' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue throws away the unknown key's whole value, nested or not, so extra fields in
          // the route do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys must have appeared, so {"dates":[]} throws "Required value 'times' missing". Empty
    // lists are accepted.
    return TaxiCalendarArgs(
        dates = dates ?: throw JsonDataException("Required value 'dates' missing at ${reader.path}"),
        times = times ?: throw JsonDataException("Required value 'times' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: TaxiCalendarArgs?) {
    if (value == null) {
      // A null argument throws, so callers that hold nullable arguments have to wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dates")
    listOfScheduledDateAdapter.toJson(writer, value.dates)
    writer.name("times")
    listOfScheduledTimeAdapter.toJson(writer, value.times)
    writer.endObject()
  }
}
