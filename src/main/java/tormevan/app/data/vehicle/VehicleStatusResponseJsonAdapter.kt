/*
 * Reads and writes VehicleStatusResponse as JSON through Moshi, covering eight keys. fromJson
 * walks the object once and routes each known key, by its index in the options table, to one of
 * four shared delegate adapters. For each key it sees, it clears that key's bit in an int mask. If
 * all eight keys were present, the primary constructor is called. Otherwise the cached reflective
 * constructor receives the mask, so the data class supplies defaults for the missing keys. toJson
 * writes all eight keys in the same order and boxes the three plain booleans for their delegate.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VehicleStatusResponse>() {
    /**
     * selectName returns these positions 0 to 7, and the when branches and the bit values 1
     * through 128 below must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        *arrayOf<String>(
            "message",
            "scooter",
            "action_document_verification_required",
            "action_open_wallet",
            "action_open_payment_method",
            "action_save_card",
            "is_available",
            "user_verification_id"
        )
    )
     /**
      * Shared by both string properties, message and userVerificationId, while the name argument
      * only labels Moshi's lookup errors.
      */
     private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message"
        )

     private val nullableVehicleAdapter: JsonAdapter<Vehicle?> =
        moshi.adapter(
            Vehicle::class.java,
            emptySet(),
            "vehicle"
        )

     /**
      * Serves both nullable flags, actionDocumentVerificationRequired and isAvailable, so a JSON
      * null is stored as null for either one.
      */
     private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "actionDocumentVerificationRequired"
        )

     /**
      * Shared by the three non-null action flags; it yields null for a JSON null, and fromJson
      * turns that null into an error.
      */
     private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "actionOpenWallet"
        )

     /**
      * Found on the first use of the default path and reused after that; the volatile field
      * publishes it to other threads, and a race only repeats the lookup.
      */
     @Volatile
    private var constructorRef: Constructor<VehicleStatusResponse>? = null

    override fun fromJson(reader: JsonReader): VehicleStatusResponse {
        reader.beginObject()
        // Each bit still set marks a property that was absent and takes its default
        var mask = -1
        var message: String? = null
        var vehicleStartRideResponseStatus: Vehicle? = null
        var actionDocumentVerificationRequired: Boolean? = null
        // These false values reach the result only for keys that appear; for absent keys, the set
        // mask bit makes the constructor apply its own default.
        var actionOpenWallet = false
        var actionOpenPaymentMethod = false
        var actionSaveCard = false
        var isAvailable: Boolean? = null
        var userVerificationId: String? = null
        // Unrecognised keys are skipped together with their values, and a key repeated in one
        // object keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    vehicleStartRideResponseStatus = nullableVehicleAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    actionDocumentVerificationRequired = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A JSON null for a non-null flag throws a data exception naming both the
                    // property and the JSON key, rather than falling back to false.
                    actionOpenWallet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "actionOpenWallet",
                            "action_open_wallet",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    actionOpenPaymentMethod = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "actionOpenPaymentMethod",
                            "action_open_payment_method",
                            reader
                        )
                    mask = mask and 16.inv()
                }
                5 -> {
                    actionSaveCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "actionSaveCard",
                            "action_save_card",
                            reader
                        )
                    mask = mask and 32.inv()
                }
                6 -> {
                    isAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    userVerificationId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1 through 128 from -1 leaves -256, the only value that means no key was
        // missing.
        return if (mask == -256) {
            VehicleStatusResponse(message,
                vehicleStartRideResponseStatus,
                actionDocumentVerificationRequired,
                actionOpenWallet,
                actionOpenPaymentMethod,
                actionSaveCard,
                isAvailable,
                userVerificationId
            )
        } else {
            // This parameter list mirrors the data class's synthetic default constructor: the
            // eight properties, with primitive types for the non-null flags, followed by the int
            // mask and the marker type.
            val constructor: Constructor<VehicleStatusResponse> = this.constructorRef ?: VehicleStatusResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Vehicle::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // Example: JSON holding only message and action_save_card gives a mask of -1 and not 1
            // and not 32, which is -34. Bits 2, 4, 8, 16, 64 and 128 remain set, so vehicle, the
            // other flags and the id take their null or false defaults.
            val newInstance: VehicleStatusResponse =
                constructor.newInstance(
                    message,
                    vehicleStartRideResponseStatus,
                    actionDocumentVerificationRequired,
                    actionOpenWallet,
                    actionOpenPaymentMethod,
                    actionSaveCard,
                    isAvailable,
                    userVerificationId,
                    mask,
                    null
                )
            newInstance
        }
    }

    /**
     * Passing a null value throws, while null properties inside a non-null value go through the
     * nullable delegates.
     */
    override fun toJson(writer: JsonWriter, value: VehicleStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("scooter")
        nullableVehicleAdapter.toJson(writer, value.vehicle)
        writer.name("action_document_verification_required")
        nullableBooleanAdapter.toJson(writer, value.actionDocumentVerificationRequired)
        writer.name("action_open_wallet")
        // Boxes each primitive flag for the Boolean adapter, which writes it as JSON true or
        // false.
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.actionOpenWallet))
        writer.name("action_open_payment_method")
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.actionOpenPaymentMethod))
        writer.name("action_save_card")
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.actionSaveCard))
        writer.name("is_available")
        nullableBooleanAdapter.toJson(writer, value.isAvailable)
        writer.name("user_verification_id")
        nullableStringAdapter.toJson(writer, value.userVerificationId)
        writer.endObject()
    }

    /**
     * A capacity of 43 is exactly the length of the resulting text.
     */
    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("VehicleStatusResponse").append(')')
        }
    }
}
