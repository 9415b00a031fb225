/*
 * Converts between JSON objects and WalletResponse for Moshi. fromJson walks the object key by key
 * and matches each key against jsonOptions by index. It decodes each value with one of the shared
 * per-type adapters and clears a bit in mask0 for each key that has a Kotlin default; keys it does
 * not know are skipped. When every defaulted key was seen it calls the primary constructor;
 * otherwise it calls the synthetic defaults constructor through cached reflection, so absent
 * properties take their declared defaults. toJson writes all seventeen keys back in the same fixed
 * order.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WalletResponse>() {
    /**
     * Key order matters: selectName returns the position of the matched key here, and that
     * position is both the branch number in fromJson's when and the mask bit it clears, so
     * inserting or reordering a key means renumbering the branches and their bits.
     */
    private val jsonOptions: JsonReader.Options = JsonReader.Options.of("options", "default_option", "auto_topup_value", "auto_topup_end_value", "is_auto_topup_enabled", "google_pay_save_card_amount", "google_pay_save_card_amount_formatted", "merchant_name", "is_topup_flow_enabled", "payment_provider", "stripe_public_key", "is_save_card_required_to_enter_code", "in_app_google_pay_enabled", "stripe_save_card_amount", "stripe_save_card_amount_formatted", "payment_method_flow", "selected_payment_method_info")

    /**
     * Adapter for the options array, built once per WalletResponseJsonAdapter from the given Moshi
     * instance, so a failed TopUpOption lookup surfaces when this adapter is constructed rather
     * than while parsing.
     */
    private val topUpOptionsAdapter: JsonAdapter<List<TopUpOption>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TopUpOption::class.java
            ), emptySet(), "topUpOptions"
        )

    /**
     * Uses the boxed Integer type, so JSON null decodes to null; it is shared by default_option
     * and stripe_save_card_amount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "defaultOption")

    /**
     * Shared by the String? properties whose JSON null is kept rather than rejected: the two auto
     * top-up values, stripe_public_key and stripe_save_card_amount_formatted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "autoTopUpValue")

    /**
     * Used for all five Boolean keys; fromJson still checks its result, so a JSON null there
     * throws rather than becoming false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isAutoTopUpEnabled")

    /**
     * Primitive int type, used only for google_pay_save_card_amount, where a null result is
     * rejected.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "googlePaySaveCardAmount")

    /**
     * Used for String keys whose null is rejected: the Google Pay formatted amount, merchant_name,
     * payment_provider and selected_payment_method_info.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "googlePaySaveCardAmountFormatted")
    @Volatile
    private var cachedConstructor: Constructor<WalletResponse>? = null

    /**
     * Expects the reader to be positioned at a JSON object and consumes that object entirely,
     * including its closing brace.
     */
    override fun fromJson(reader: JsonReader): WalletResponse {
        // Locals start as null, or as false or 0 for primitive-typed properties; the non-null
        // placeholders matter because the reflective call passes them to primitive parameters,
        // where a null could not be unboxed, and the synthetic constructor ignores them while
        // their mask bit is still set.
        var topUpOptions: List<TopUpOption>? = null
        var defaultOption: Int? = null
        var autoTopUpValue: String? = null
        var autoTopUpEndValue: String? = null
        var isAutoTopUpEnabled: Boolean? = false
        var googlePaySaveCardAmount: Int? = 0
        var googlePaySaveCardAmountFormatted: String? = null
        var merchantName: String? = null
        var isTopUpFlowEnabled: Boolean? = false
        var paymentProvider: String? = null
        var stripePublicKey: String? = null
        var isSaveCardRequiredToEnterPromoCode: Boolean? = false
        var inAppGooglePayEnabled: Boolean? = false
        var stripeSaveCardAmount: Int? = null
        var stripeSaveCardAmountFormatted: String? = null
        var paymentMethodFlow: Boolean? = false
        var selectedPaymentMethodInfo: String? = null
        // Every bit starts set, and each defaulted property that is read clears bit (1 shl its
        // index); a bit left set tells the synthetic constructor to use the declared default for
        // that parameter.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(jsonOptions)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key, so unknown fields in the response do not break parsing.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property throws instead of falling back to the
                    // default; only an absent key gets the default.
                    topUpOptions = topUpOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topUpOptions", "options", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    // JSON null is accepted and stored, and the bit is still cleared, so an
                    // explicit null overrides whatever default the class declares.
                    defaultOption = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    autoTopUpValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    autoTopUpEndValue = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    isAutoTopUpEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isAutoTopUpEnabled", "is_auto_topup_enabled", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    googlePaySaveCardAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("googlePaySaveCardAmount", "google_pay_save_card_amount", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    googlePaySaveCardAmountFormatted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("googlePaySaveCardAmountFormatted", "google_pay_save_card_amount_formatted", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    // merchant_name clears no mask bit because it has no default; bit 7 therefore
                    // stays set, and a missing key is caught only when the object is built.
                    merchantName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("merchantName", "merchant_name", reader)
                }
                8 -> {
                    isTopUpFlowEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTopUpFlowEnabled", "is_topup_flow_enabled", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    paymentProvider = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentProvider", "payment_provider", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    stripePublicKey = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    isSaveCardRequiredToEnterPromoCode = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSaveCardRequiredToEnterPromoCode", "is_save_card_required_to_enter_code", reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    inAppGooglePayEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inAppGooglePayEnabled", "in_app_google_pay_enabled", reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    stripeSaveCardAmount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    stripeSaveCardAmountFormatted = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    paymentMethodFlow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethodFlow", "payment_method_flow", reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    selectedPaymentMethodInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedPaymentMethodInfo", "selected_payment_method_info", reader)
                    mask0 = mask0 and 65536.inv()
                }
            }
        }
        reader.endObject()

        // Worked value: clearing bits 0 to 16 from -1 gives -131072, and bit 7 (128) is never
        // cleared, so -130944 means every key except merchant_name, which is checked separately,
        // was read; the !! casts hold because those reads already rejected null wherever the
        // parameter is non-null.
        return if (mask0 == -130944) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            WalletResponse(topUpOptions!!, defaultOption, autoTopUpValue, autoTopUpEndValue, isAutoTopUpEnabled!!, googlePaySaveCardAmount!!, googlePaySaveCardAmountFormatted!!, merchantName ?: throw Util.missingProperty("merchantName", "merchant_name", reader), isTopUpFlowEnabled!!, paymentProvider!!, stripePublicKey, isSaveCardRequiredToEnterPromoCode!!, inAppGooglePayEnabled!!, stripeSaveCardAmount, stripeSaveCardAmountFormatted, paymentMethodFlow!!, selectedPaymentMethodInfo!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = cachedConstructor ?: WalletResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            // Arguments follow the declared parameter types, then mask0 so the constructor knows
            // which defaults to apply, then null for the DefaultConstructorMarker slot. Example:
            // if only options and merchant_name appear, mask0 is -1 and not 1, which is -2, and
            // every other parameter takes its default.
            localConstructor.newInstance(
                topUpOptions,
                defaultOption,
                autoTopUpValue,
                autoTopUpEndValue,
                isAutoTopUpEnabled,
                googlePaySaveCardAmount,
                googlePaySaveCardAmountFormatted,
                merchantName ?: throw Util.missingProperty("merchantName", "merchant_name", reader),
                isTopUpFlowEnabled,
                paymentProvider,
                stripePublicKey,
                isSaveCardRequiredToEnterPromoCode,
                inAppGooglePayEnabled,
                stripeSaveCardAmount,
                stripeSaveCardAmountFormatted,
                paymentMethodFlow,
                selectedPaymentMethodInfo,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under its JSON key in jsonOptions order; a null WalletResponse is
     * refused, so callers that need null output must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: WalletResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        topUpOptionsAdapter.toJson(writer, value_.topUpOptions)
        writer.name("default_option")
        nullableIntAdapter.toJson(writer, value_.defaultOption)
        writer.name("auto_topup_value")
        nullableStringAdapter.toJson(writer, value_.autoTopUpValue)
        writer.name("auto_topup_end_value")
        nullableStringAdapter.toJson(writer, value_.autoTopUpEndValue)
        writer.name("is_auto_topup_enabled")
        booleanAdapter.toJson(writer, value_.isAutoTopUpEnabled)
        writer.name("google_pay_save_card_amount")
        intAdapter.toJson(writer, value_.googlePaySaveCardAmount)
        writer.name("google_pay_save_card_amount_formatted")
        stringAdapter.toJson(writer, value_.googlePaySaveCardAmountFormatted)
        writer.name("merchant_name")
        stringAdapter.toJson(writer, value_.merchantName)
        writer.name("is_topup_flow_enabled")
        booleanAdapter.toJson(writer, value_.isTopUpFlowEnabled)
        writer.name("payment_provider")
        stringAdapter.toJson(writer, value_.paymentProvider)
        writer.name("stripe_public_key")
        nullableStringAdapter.toJson(writer, value_.stripePublicKey)
        writer.name("is_save_card_required_to_enter_code")
        booleanAdapter.toJson(writer, value_.isSaveCardRequiredToEnterPromoCode)
        writer.name("in_app_google_pay_enabled")
        booleanAdapter.toJson(writer, value_.inAppGooglePayEnabled)
        writer.name("stripe_save_card_amount")
        nullableIntAdapter.toJson(writer, value_.stripeSaveCardAmount)
        writer.name("stripe_save_card_amount_formatted")
        nullableStringAdapter.toJson(writer, value_.stripeSaveCardAmountFormatted)
        writer.name("payment_method_flow")
        booleanAdapter.toJson(writer, value_.paymentMethodFlow)
        writer.name("selected_payment_method_info")
        stringAdapter.toJson(writer, value_.selectedPaymentMethodInfo)
        writer.endObject()
    }

    /**
     * The capacity 36 is the exact length of GeneratedJsonAdapter(WalletResponse): 21 plus 14 plus
     * 1 characters.
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("WalletResponse").append(')')
        }
}
