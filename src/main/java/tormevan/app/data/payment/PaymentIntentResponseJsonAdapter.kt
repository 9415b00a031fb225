/*
 * Converts PaymentIntentResponse to and from a one-key JSON object. fromJson scans keys against a
 * precomputed Options table, keeps only "secret", and rejects a null or absent secret. toJson
 * writes that single key back.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PaymentIntentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentIntentResponse>() {
    /**
     * Index 0 in this table is the case 0 that selectName returns for "secret"; any other key
     * yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("secret")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "secret",
        )

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(PaymentIntentResponse)") }

    override fun fromJson(reader: JsonReader): PaymentIntentResponse {
        var secret: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    secret =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("secret", "secret", reader)
                }

                -1 -> {
                    // Unknown keys are skipped with their whole value, so extra fields in the
                    // payload do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated "secret" key overwrites the earlier value, so the last one wins. An absent
        // key throws here, after the object has already been closed.
        return PaymentIntentResponse(
            secret = secret ?: throw Util.missingProperty("secret", "secret", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentIntentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("secret")
        this.stringAdapter.toJson(writer, value.secret)
        writer.endObject()
    }
}
