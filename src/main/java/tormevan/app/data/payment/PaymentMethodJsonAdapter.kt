/*
 * Reads and writes PaymentMethod as a flat JSON object whose four keys are all required and
 * non-null. fromJson loops over the keys in any order and collects each value into a nullable
 * local. It builds the object only after endObject, throwing for any key that never arrived.
 * toJson writes the four keys in a fixed order.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentMethod>() {
    /**
     * The order here fixes the indices 0 to 3 matched in fromJson, so adding or reordering a key
     * means changing both places.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "is_editable", "payment_provider")

    /**
     * One String adapter serves id, title and payment_provider; the "id" label only names the
     * property in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Uses the primitive boolean type, so is_editable must be a JSON true or false; a null is
     * rejected.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isEditable",
        )

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(PaymentMethod)") }

    override fun fromJson(reader: JsonReader): PaymentMethod {
        var id: String? = null
        var title: String? = null
        var isEditable: Boolean? = null
        var paymentProvider: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a duplicate key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> {
                    id =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    title =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }

                2 -> {
                    isEditable =
                        this.booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isEditable", "is_editable", reader)
                }

                3 -> {
                    paymentProvider =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentProvider", "payment_provider", reader)
                }

                -1 -> {
                    // Keys outside the table are dropped together with their whole value,
                    // including nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","title":"b","is_editable":true} lacks payment_provider, so this
        // throws, naming both paymentProvider and payment_provider.
        return PaymentMethod(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            isEditable =
                isEditable
                    ?: throw Util.missingProperty("isEditable", "is_editable", reader),
            paymentProvider =
                paymentProvider
                    ?: throw Util.missingProperty(
                        "paymentProvider",
                        "payment_provider",
                        reader,
                    ),
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethod?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("is_editable")
        this.booleanAdapter.toJson(writer, value.isEditable)
        writer.name("payment_provider")
        this.stringAdapter.toJson(writer, value.paymentProvider)
        writer.endObject()
    }
}
