/*
 * Reads and writes CalendarDialogArgs as a JSON object with two string properties, startDate and
 * endDate. fromJson walks the object once. It stores each known property through the shared string
 * adapter and skips any other name along with its value. After the loop it checks that both
 * properties were seen and only then builds the args. toJson writes both names in a fixed order.
 */
package tormevan.app.ui.screens.calendar

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
class CalendarDialogArgsJsonAdapter(moshi: Moshi) : JsonAdapter<CalendarDialogArgs>() {
    /**
     * Index 0 in this list stands for startDate and index 1 for endDate, and the when branches in
     * fromJson depend on that order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate")
    
    val stringAdapter: JsonAdapter<String> = `moshi`.adapter(String::class.java, emptySet(), "startDate")

    override fun fromJson(reader: JsonReader): CalendarDialogArgs {
        var startDate: String? = null
        var endDate: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once, while a property that is absent is
                    // caught after the loop.
                    startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                }
                1 -> {
                    endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped before the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        if (startDate == null) throw Util.missingProperty("startDate", "startDate", reader)
        if (endDate == null) throw Util.missingProperty("endDate", "endDate", reader)

        return CalendarDialogArgs(startDate, endDate)
    }

    override fun toJson(writer: JsonWriter, value: CalendarDialogArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CalendarDialogArgs)"
}
