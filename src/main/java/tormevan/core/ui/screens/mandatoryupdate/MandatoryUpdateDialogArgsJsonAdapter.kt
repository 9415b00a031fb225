/*
 * Converts the mandatory update dialog's route argument to and from JSON, as an object with one
 * storeUrl key. fromJson accepts the key wherever it appears and skips any other name along with
 * its value. It builds the args only after the whole object has been read.
 */
package tormevan.core.ui.screens.mandatoryupdate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Strict about storeUrl: a JSON null fails at the value with unexpectedNull, and an absent key
 * fails after endObject with missingProperty, because the class gives it no default.
 */
class MandatoryUpdateDialogArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MandatoryUpdateDialogArgs>() {

    private val options: JsonReader.Options = JsonReader.Options.of("storeUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), "storeUrl")

    override fun toString(): String = "GeneratedJsonAdapter(MandatoryUpdateDialogArgs)"

    override fun fromJson(reader: JsonReader): MandatoryUpdateDialogArgs {
        var storeUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty string passes as it is; only null or absence is refused.
                0 -> storeUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("storeUrl", "storeUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MandatoryUpdateDialogArgs(
            storeUrl = storeUrl ?: throw Util.missingProperty("storeUrl", "storeUrl", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, so callers that need null must wrap the
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: MandatoryUpdateDialogArgs?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storeUrl")
        stringAdapter.toJson(writer, value.storeUrl)
        writer.endObject()
    }
}
