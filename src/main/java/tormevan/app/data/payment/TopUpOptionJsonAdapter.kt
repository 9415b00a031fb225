/*
 * Reads and writes TopUpOption as a JSON object with snake_case keys, passing each field to a
 * String, nullable String or Int adapter taken from the Moshi instance. fromJson matches names
 * against a prebuilt options table, skips unknown keys, and rejects a JSON null or a missing key
 * for any non-nullable property. A bit mask records whether bonus appeared, and that picks either
 * the plain constructor or a cached reflective default-arguments constructor. toJson writes all
 * five keys in a fixed order, and writes bonus even when it is null.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated JSON adapter for [TopUpOption]. When a defaulted property is missing from the
 * JSON, the instance is built through the cached synthetic default-arguments constructor.
 */
class TopUpOptionJsonAdapter(moshi: Moshi) : JsonAdapter<TopUpOption>() {
    /**
     * Indices here match the when branches in fromJson: 0 price, 1 bonus, 2 value, 3
     * payment_currency_code, 4 payment_country_code, so reordering these names breaks the mapping.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "price", "bonus", "value",
        "payment_currency_code", "payment_country_code"
    )
    /**
     * Shared by price and both payment codes; it can still return null for a JSON null, which
     * fromJson turns into an unexpectedNull error.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "price"
    )
    val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "bonus"
    )
    val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "value"
    )

    @Volatile
    var constructorRef: Constructor<TopUpOption>? = null

    override fun fromJson(reader: JsonReader): TopUpOption {
        reader.beginObject()
        // Starts with every bit set, and clearing bit 1 (value 2) marks bonus as read, so -1 and
        // 2.inv() gives -3. The synthetic constructor uses the default for each parameter whose
        // bit stays set.
        var mask0 = -1
        var price: String? = null
        var bonus: String? = null
        var value: Int? = null
        var paymentCurrencyCode: String? = null
        var paymentCountryCode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so the loop stays
                    // aligned on the next name.
                    reader.skipName(); reader.skipValue()
                }
                0 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                1 -> {
                    // A JSON null is accepted here and still clears the bit, so an explicit null
                    // wins over the declared default.
                    bonus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> value = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                3 -> paymentCurrencyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paymentCurrencyCode", "payment_currency_code", reader
                )
                4 -> paymentCountryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "paymentCountryCode", "payment_country_code", reader
                )
            }
        }
        reader.endObject()

        if (mask0 == -3) {
            // Every defaulted property was present: call the primary constructor directly
            return TopUpOption(
                price = price ?: throw Util.missingProperty("price", "price", reader),
                bonus = bonus,
                value = value ?: throw Util.missingProperty("value__", "value", reader),
                paymentCurrencyCode = paymentCurrencyCode ?: throw Util.missingProperty(
                    "paymentCurrencyCode", "payment_currency_code", reader
                ),
                paymentCountryCode = paymentCountryCode ?: throw Util.missingProperty(
                    "paymentCountryCode", "payment_country_code", reader
                )
            )
        }
        // A defaulted property is missing — use the reflective default-arguments constructor.
        val ctor = constructorRef ?: TopUpOption::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Example: an object with price "5" and value 5 but no bonus leaves mask0 at -1, so bonus
        // is passed as null and then replaced by the constructor's default; the trailing null
        // fills the marker parameter.
        return ctor.newInstance(
            price ?: throw Util.missingProperty("price", "price", reader),
            bonus,
            value ?: throw Util.missingProperty("value__", "value", reader),
            paymentCurrencyCode ?: throw Util.missingProperty("paymentCurrencyCode", "payment_currency_code", reader),
            paymentCountryCode ?: throw Util.missingProperty("paymentCountryCode", "payment_country_code", reader),
            mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TopUpOption?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("price"); stringAdapter.toJson(writer, value_.price)
        writer.name("bonus"); nullableStringAdapter.toJson(writer, value_.bonus)
        writer.name("value"); intAdapter.toJson(writer, value_.value)
        writer.name("payment_currency_code"); stringAdapter.toJson(writer, value_.paymentCurrencyCode)
        writer.name("payment_country_code"); stringAdapter.toJson(writer, value_.paymentCountryCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(TopUpOption)") }
}
