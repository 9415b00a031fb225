/*
 * Moshi adapter reading and writing TutorialArgs as a JSON object with one string field,
 * controlFlow; fromJson walks the object's names, toJson writes the single field.
 */
package tormevan.app.ui.screens.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TutorialArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TutorialArgs>() {
    /**
     * selectName returns 0 for controlFlow and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("controlFlow")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "controlFlow")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TutorialArgs").append(')')
    }

    override fun fromJson(reader: JsonReader): TutorialArgs {
        var controlFlow: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            // A JSON null throws; if the key appears twice, the later value wins.
            0 -> controlFlow = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // An object without controlFlow, such as {}, fails with a missing-property error.
        return TutorialArgs(
            controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: TutorialArgs?): Unit {
        // A null value is refused here; nullSafe() wraps the adapter to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value_.controlFlow)
        writer.endObject()
    }
}
