/*
 * Converts ReserveVehicleResponse objects to and from JSON objects with eight keys, mapping
 * snake_case keys such as action_open_wallet onto the class's properties. Reading walks the object
 * once, stores each recognised value in a local and clears that key's bit in an int mask. The mask
 * then decides between the plain constructor and a reflective constructor that fills in Kotlin
 * default values for missing keys. Nested adapters come from the Moshi instance passed in, and
 * properties of the same type share one. Writing emits all eight keys in a fixed order.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReserveVehicleResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReserveVehicleResponse>() {
    /**
     * selectName returns the position in this list, so index 0 (message) through 7
     * (elapsedMillisSinceBootWhenCreated) must match the when branches in fromJson and mask bit i,
     * whose value is 1 shl i.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "message",
            "action_document_verification_required",
            "action_open_wallet",
            "action_open_payment_method",
            "action_save_card",
            "left_reservation_seconds",
            "user_verification_id",
            "elapsedMillisSinceBootWhenCreated",
        )

    /**
     * Used for both message and user_verification_id, so both of them accept JSON null.
     */
    private val messageAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "actionDocumentVerificationRequired",
        )

    /**
     * Shared by the three non-null flags action_open_wallet, action_open_payment_method and
     * action_save_card.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "actionOpenWallet",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "leftReservationSeconds",
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "elapsedMillisSinceBootWhenCreated",
        )

    @Volatile
    private var constructorCache: Constructor<ReserveVehicleResponse>? = null

    /**
     * The starting values of the locals are placeholders. A key that is found overwrites its
     * local. For a key that is missing, the reflective constructor ignores the argument and uses
     * the class default instead.
     */
    override fun fromJson(reader: JsonReader): ReserveVehicleResponse {
        var message: String? = null
        var actionDocumentVerificationRequired: Boolean? = null
        var actionOpenWallet: Boolean? = false
        var actionOpenPaymentMethod: Boolean? = false
        var actionSaveCard: Boolean? = false
        var leftReservationSeconds: Int? = null
        var userVerificationId: String? = null
        var elapsedMillisSinceBootWhenCreated: Long? = 0L
        // Each of the low eight bits stands for one key, and a set bit means the key has not been
        // seen yet. A repeated key clears the same bit again, and its later value wins.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the name is none of the eight options, so both the name and its value are
            // skipped and unknown keys never raise an error.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = messageAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    actionDocumentVerificationRequired = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null for this non-null flag is reported as a data error naming both
                    // the Kotlin property and the JSON key.
                    actionOpenWallet =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "actionOpenWallet",
                            "action_open_wallet",
                            reader,
                        )
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    actionOpenPaymentMethod =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "actionOpenPaymentMethod",
                            "action_open_payment_method",
                            reader,
                        )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    actionSaveCard =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "actionSaveCard",
                            "action_save_card",
                            reader,
                        )
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    leftReservationSeconds = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    userVerificationId = messageAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    elapsedMillisSinceBootWhenCreated =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "elapsedMillisSinceBootWhenCreated",
                                "elapsedMillisSinceBootWhenCreated",
                                reader,
                            )
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with all eight keys read, the mask is 0xffffff00. With only message and
        // action_open_wallet present, bits 0 and 2 are cleared, giving 0xfffffffa, which falls
        // through to the reflective constructor.
        if (mask ==
            0xffffff00.toInt()
        ) {
            // Every field was present, so the primary constructor can be used directly.
            return ReserveVehicleResponse(
                message,
                actionDocumentVerificationRequired,
                actionOpenWallet as Boolean,
                actionOpenPaymentMethod as Boolean,
                actionSaveCard as Boolean,
                leftReservationSeconds,
                userVerificationId,
                elapsedMillisSinceBootWhenCreated as Long,
            )
        }
        // The parameters are the eight property types, then an int mask and a
        // DefaultConstructorMarker. That is the shape of the synthetic constructor Kotlin
        // generates for classes with default arguments, and the types must match it exactly.
        val localConstructor: Constructor<ReserveVehicleResponse> =
            this.constructorCache
                ?: ReserveVehicleResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.java,
                    Boolean::class.java,
                    Boolean::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Long::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorCache = it }
        // Bits still set in mask tell that constructor which arguments to replace with defaults;
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            message,
            actionDocumentVerificationRequired,
            actionOpenWallet,
            actionOpenPaymentMethod,
            actionSaveCard,
            leftReservationSeconds,
            userVerificationId,
            elapsedMillisSinceBootWhenCreated,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ReserveVehicleResponse?,
    ) {
        // Rejects null before anything is written, so the property reads below can rely on a
        // non-null object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Nullable properties are written too; whether a null value appears in the output depends
        // on the writer's serializeNulls setting.
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.name("action_document_verification_required")
        nullableBooleanAdapter.toJson(writer, value_.actionDocumentVerificationRequired)
        writer.name("action_open_wallet")
        booleanAdapter.toJson(writer, value_.actionOpenWallet)
        writer.name("action_open_payment_method")
        booleanAdapter.toJson(writer, value_.actionOpenPaymentMethod)
        writer.name("action_save_card")
        booleanAdapter.toJson(writer, value_.actionSaveCard)
        writer.name("left_reservation_seconds")
        nullableIntAdapter.toJson(writer, value_.leftReservationSeconds)
        writer.name("user_verification_id")
        messageAdapter.toJson(writer, value_.userVerificationId)
        writer.name("elapsedMillisSinceBootWhenCreated")
        longAdapter.toJson(writer, value_.elapsedMillisSinceBootWhenCreated)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(ReserveVehicleResponse)") }
}
