/*
 * Reads and writes PaymentMethodsResponse, handing list elements to the adapters Moshi resolves
 * for PaymentMethod and AddPaymentMethod. fromJson fills locals as matching keys arrive in any
 * order, then builds the object after endObject. Only merchant_name, payment_country_code and
 * payment_currency_code are required. The two lists and the three required strings reject an
 * explicit JSON null, while selected_payment_method_id and stripe_public_key accept it. toJson
 * names all seven keys in the order of the options table.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PaymentMethodsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentMethodsResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "payment_methods",
            "selected_payment_method_id",
            "add_payment_methods",
            "merchant_name",
            "payment_country_code",
            "payment_currency_code",
            "stripe_public_key",
        )

    /**
     * MutableList::class.java is java.util.List at runtime, so this requests Moshi's standard
     * collection adapter with PaymentMethod elements.
     */
    private val listOfPaymentMethodAdapter: JsonAdapter<List<PaymentMethod>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                PaymentMethod::class.java,
            ),
            emptySet(),
            "paymentMethods",
        )

    /**
     * Shared by selectedPaymentMethodId and stripePublicKey; it returns null for a JSON null
     * instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "selectedPaymentMethodId",
        )

    private val listOfAddPaymentMethodAdapter: JsonAdapter<List<AddPaymentMethod>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                AddPaymentMethod::class.java,
            ),
            emptySet(),
            "addPaymentMethods",
        )

    /**
     * Backs all three required strings; the "merchantName" label affects only lookup error
     * messages, not which properties use it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "merchantName",
        )

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(PaymentMethodsResponse)") }

    override fun fromJson(reader: JsonReader): PaymentMethodsResponse {
        var paymentMethods: List<PaymentMethod>? = null
        var selectedPaymentMethodId: String? = null
        var addPaymentMethods: List<AddPaymentMethod>? = null
        var merchantName: String? = null
        var paymentCountryCode: String? = null
        var paymentCurrencyCode: String? = null
        // Starts at "" to mirror the data class default, because the constructor below receives
        // every value explicitly and never falls back to its own defaults.
        var stripePublicKey: String? = ""
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options table: 0 to 6 in listed order, and -1 for anything else.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit null list throws even though an absent list becomes empty, so
                    // the payload has to omit the key to get an empty list.
                    paymentMethods =
                        this.listOfPaymentMethodAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("paymentMethods", "payment_methods", reader)
                }

                1 -> {
                    selectedPaymentMethodId = this.nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    addPaymentMethods =
                        this.listOfAddPaymentMethodAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "addPaymentMethods",
                                "add_payment_methods",
                                reader,
                            )
                }

                3 -> {
                    merchantName =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("merchantName", "merchant_name", reader)
                }

                4 -> {
                    paymentCountryCode =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "paymentCountryCode",
                                "payment_country_code",
                                reader,
                            )
                }

                5 -> {
                    paymentCurrencyCode =
                        this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "paymentCurrencyCode",
                                "payment_currency_code",
                                reader,
                            )
                }

                6 -> {
                    // Unlike the lists, a JSON null here replaces the "" start value, so the
                    // result is null if the key was sent as null and "" if it was left out.
                    stripePublicKey =
                        this.nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"merchant_name":"M","payment_country_code":"C","payment_currency_code":"D"}
        // yields empty paymentMethods and addPaymentMethods, a null selectedPaymentMethodId and a
        // stripePublicKey of "". Dropping any of those three keys throws missingProperty instead.
        return PaymentMethodsResponse(
            paymentMethods = paymentMethods ?: emptyList(),
            selectedPaymentMethodId = selectedPaymentMethodId,
            addPaymentMethods = addPaymentMethods ?: emptyList(),
            merchantName =
                merchantName ?: throw Util.missingProperty("merchantName", "merchant_name", reader),
            paymentCountryCode =
                paymentCountryCode
                    ?: throw Util.missingProperty(
                        "paymentCountryCode",
                        "payment_country_code",
                        reader,
                    ),
            paymentCurrencyCode =
                paymentCurrencyCode
                    ?: throw Util.missingProperty(
                        "paymentCurrencyCode",
                        "payment_currency_code",
                        reader,
                    ),
            stripePublicKey = stripePublicKey,
        )
    }

    override fun toJson(writer: JsonWriter, value: PaymentMethodsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_methods")
        // Empty lists are written as [] rather than omitted, so a round trip keeps both list keys
        // present.
        this.listOfPaymentMethodAdapter.toJson(writer, value.paymentMethods)
        writer.name("selected_payment_method_id")
        this.nullableStringAdapter.toJson(writer, value.selectedPaymentMethodId)
        writer.name("add_payment_methods")
        this.listOfAddPaymentMethodAdapter.toJson(writer, value.addPaymentMethods)
        writer.name("merchant_name")
        this.stringAdapter.toJson(writer, value.merchantName)
        writer.name("payment_country_code")
        this.stringAdapter.toJson(writer, value.paymentCountryCode)
        writer.name("payment_currency_code")
        this.stringAdapter.toJson(writer, value.paymentCurrencyCode)
        writer.name("stripe_public_key")
        this.nullableStringAdapter.toJson(writer, value.stripePublicKey)
        writer.endObject()
    }
}
