/*
 * Reads and writes CancelTaxiBookingArgs as a JSON object holding one integer "rideId", and leaves
 * the number itself to Moshi's int adapter. Reading skips unknown names and fails when rideId is
 * null or absent.
 */
package tormevan.app.ui.screens.taxicancelbooking

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CancelTaxiBookingArgsJsonAdapter(moshi: Moshi) : JsonAdapter<CancelTaxiBookingArgs>() {
  /**
   * selectName matches "rideId" to index 0, and any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rideId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "rideId")

  override fun toString(): kotlin.String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CancelTaxiBookingArgs").append(')')
  }

  override fun fromJson(reader: JsonReader): CancelTaxiBookingArgs {
    var rideId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId", "rideId",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped along with the name, so {"x":1,"rideId":5} still reads 5.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves rideId null, which throws here instead of defaulting to 0.
    return CancelTaxiBookingArgs(
        rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CancelTaxiBookingArgs?) {
    // The adapter is not null-safe by itself, and nullSafe() must wrap it to write nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rideId")
    intAdapter.toJson(writer, value.rideId)
    writer.endObject()
  }
}
