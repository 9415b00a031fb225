/*
 * Converts between JSON and PaymentRequestResponse for Moshi. fromJson reads the three known keys,
 * skips any others and records in mask0 which ones appeared. If all three did, it calls the
 * constructor directly; otherwise it uses the cached synthetic defaults constructor so absent
 * properties get their declared defaults. toJson writes the three keys in a fixed order.
 */
package tormevan.app.data.payment.custombaseurl

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentRequestResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentRequestResponse>() {
    private val jsonOptions = JsonReader.Options.of(
        "message",
        "payment_page_url",
        "external_browser_flow"
    )

    /**
     * One nullable String adapter serves both message and payment_page_url, so a JSON null for
     * either is kept.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "message")

    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType, emptySet(), "externalBrowserFlow"
    )

    @Volatile
    private var cachedConstructor: Constructor<PaymentRequestResponse>? = null

    override fun fromJson(reader: JsonReader): PaymentRequestResponse {
        var message: String? = null
        var paymentPageUrl: String? = null
        // false is only a placeholder for the primitive parameter; while bit 2 stays set, the
        // constructor ignores it and applies its own default.
        var externalBrowserFlow: Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    paymentPageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit JSON null is rejected here rather than treated as false.
                    externalBrowserFlow = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "externalBrowserFlow", "external_browser_flow", reader
                        )
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared, meaning all three keys were present. Example: a
        // body holding only message gives mask0 -2, so the reflective path runs and the other two
        // properties take their defaults.
        @Suppress("CAST_NEVER_SUCCEEDS", "DEPRECATION")
        return if (mask0 == -8) {
            PaymentRequestResponse(message, paymentPageUrl, externalBrowserFlow!!)
        } else {
            val localConstructor: Constructor<PaymentRequestResponse> =
                cachedConstructor ?: PaymentRequestResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { cachedConstructor = it }
            // The trailing null fills the DefaultConstructorMarker parameter.
            localConstructor.newInstance(message, paymentPageUrl, externalBrowserFlow, mask0, null)
        }
    }

    /**
     * A null value is refused; wrap this adapter with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentRequestResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("payment_page_url")
        stringAdapter.toJson(writer, value_.paymentPageUrl)
        writer.name("external_browser_flow")
        booleanAdapter.toJson(writer, value_.externalBrowserFlow)
        writer.endObject()
    }

    /**
     * Capacity 44 matches GeneratedJsonAdapter(PaymentRequestResponse): 21 plus 22 plus 1
     * characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
        append("PaymentRequestResponse")
        append(')')
    }
}
