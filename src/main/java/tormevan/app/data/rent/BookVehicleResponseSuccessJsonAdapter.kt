/*
 * Maps a successful booking body to BookVehicleResponseSuccess and back. The nested rental is
 * handled by Moshi's Rental adapter, and booking_id is read as an int. Both keys are required and
 * neither has a default, so fromJson needs no defaults constructor and calls the plain one.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.rent.RepositoryRequest

/**
 * Reads and writes BookVehicleResponseSuccess as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class BookVehicleResponseSuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookVehicleResponseSuccess>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rental", "booking_id")

  private val rentalAdapter: JsonAdapter<Rental> = moshi.adapter(Rental::class.java, emptySet(), "rental")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "bookingId")

  override fun toString(): String = "GeneratedJsonAdapter(BookVehicleResponseSuccess)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): BookVehicleResponseSuccess {
    var rental: Rental? = null
    var bookingId: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for rental or booking_id throws at once, while an absent key is only caught
        // after the object ends.
        0 -> rental = rentalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rental", "rental", reader)
        1 -> bookingId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookingId", "booking_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when both keys are absent the error names rental.
    return BookVehicleResponseSuccess(rental = rental ?: throw Util.missingProperty("rental", "rental", reader), bookingId = bookingId ?: throw Util.missingProperty("bookingId", "booking_id", reader))
  }

  override fun toJson(writer: JsonWriter, value: BookVehicleResponseSuccess?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order, rental first, whatever order the input had.
    writer.beginObject()
    writer.name("rental")
    rentalAdapter.toJson(writer, value.rental)
    writer.name("booking_id")
    intAdapter.toJson(writer, value.bookingId)
    writer.endObject()
  }
}
