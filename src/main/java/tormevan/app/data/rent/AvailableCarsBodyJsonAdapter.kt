/*
 * Converts AvailableCarsBody to and from JSON with Moshi by matching keys through their position
 * in a fixed name table. fromJson stores each value in its own nullable local and builds the
 * object only after the JSON object closes. A JSON null or a missing key therefore ends in a
 * thrown error that names both the Kotlin property and its JSON key. toJson writes all four keys
 * in one fixed order.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AvailableCarsBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailableCarsBody>() {
    /**
     * The index of each name here is what selectName returns, so this order must match the when
     * branches in fromJson: 0 is pick_up_location and 3 is return_date.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pick_up_location",
	        "return_location", "pick_up_date", "return_date")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
	        emptySet(), "pickupLocation")

    /**
     * Both date fields share this adapter, and dates stay raw strings with no format check here.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	        "pickupDate")

    override fun toString(): String = buildString(39) {
	        append("GeneratedJsonAdapter(AvailableCarsBody)") }

    override fun fromJson(reader: JsonReader): AvailableCarsBody {
        var pickupLocation: Int? = null
        var returnLocation: Int? = null
        var pickupDate: String? = null
        var returnDate: String? = null
        reader.beginObject()
	        while (reader.hasNext()) {
            // A key outside the table gives -1, and its value is skipped so extra fields do not
            // fail the read. If a known key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A JSON null is rejected here instead of being stored, so a null local after the
                // loop can only mean that the key was absent.
                0 -> pickupLocation = intAdapter.fromJson(reader) ?: throw
	                Util.unexpectedNull("pickupLocation", "pick_up_location",
	                reader)
                1 -> returnLocation = intAdapter.fromJson(reader) ?: throw
	                Util.unexpectedNull("returnLocation", "return_location",
	                reader)
                2 -> pickupDate = stringAdapter.fromJson(reader) ?: throw
	                Util.unexpectedNull("pickupDate", "pick_up_date", reader)
                3 -> returnDate = stringAdapter.fromJson(reader) ?: throw
	                Util.unexpectedNull("returnDate", "return_date", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Kotlin evaluates these arguments in order. A body holding only pick_up_location
        // therefore fails on return_location first.
        return AvailableCarsBody(
            pickupLocation = pickupLocation ?: throw
	                Util.missingProperty("pickupLocation", "pick_up_location",
	                reader),
            returnLocation = returnLocation ?: throw
	                Util.missingProperty("returnLocation", "return_location",
	                reader),
            pickupDate = pickupDate ?: throw Util.missingProperty("pickupDate",
	                "pick_up_date", reader),
            returnDate = returnDate ?: throw Util.missingProperty("returnDate",
	                "return_date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvailableCarsBody?) {
        if (value_ == null) {
            // The check runs before anything is written, so a null value leaves the writer
            // untouched.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // No field is nullable, so all four keys are always written, in table order.
        writer.beginObject()
        writer.name("pick_up_location")
        intAdapter.toJson(writer, value_.pickupLocation)
        writer.name("return_location")
        intAdapter.toJson(writer, value_.returnLocation)
        writer.name("pick_up_date")
        stringAdapter.toJson(writer, value_.pickupDate)
        writer.name("return_date")
        stringAdapter.toJson(writer, value_.returnDate)
        writer.endObject()
    }
}
