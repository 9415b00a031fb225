/*
 * Maps PaymentMethodsBody to a JSON object with a required string under "flow" and an optional
 * integer under "amount", and reads the same shape back. Unlike flow, amount has no null or
 * absence check, so it passes through as null.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PaymentMethodsBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentMethodsBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("flow", "amount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "controlFlow",
        )

    /**
     * Uses the boxed Integer type so this adapter can carry a null amount.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "amount",
        )

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(PaymentMethodsBody)") }

    override fun fromJson(reader: JsonReader): PaymentMethodsBody {
        var controlFlow: String? = null
        var amount: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    controlFlow =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("controlFlow", "flow", reader)
                }

                1 -> {
                    // A JSON null and a missing amount key both leave this null.
                    amount = this.intAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every value is passed explicitly, so the data class default is never used here; keep
        // both in step if that default changes.
        return PaymentMethodsBody(
            controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "flow", reader),
            amount = amount,
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethodsBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flow")
        this.stringAdapter.toJson(writer, value.controlFlow)
        // The "amount" name is always written; whether a null amount appears in the output depends
        // on the writer's serializeNulls setting.
        writer.name("amount")
        this.intAdapter.toJson(writer, value.amount)
        writer.endObject()
    }
}
