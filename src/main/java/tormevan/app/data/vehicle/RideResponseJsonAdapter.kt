/*
 * Maps RideResponse to and from a JSON object with six snake_case keys, using one nested adapter
 * per distinct property type. fromJson reads the keys in any order into locals, marks each found
 * key by clearing a bit in an int mask and skips unknown keys. If all six keys were seen it calls
 * the primary constructor; otherwise it calls the synthetic default-argument constructor, which is
 * looked up once and cached. toJson writes the six keys back in the order of options.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RideResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RideResponse>() {
    /**
     * Index i in this list, branch i in fromJson and mask bit i (value 1 shl i) must stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "vehicles",
            "action_insufficient_funds",
            "insufficient_funds_amount",
            "addons",
            "max_allowed_vehicles_per_user",
            "payment_method_flow",
        )

    private val listOfVehicleAdapter: JsonAdapter<List<Vehicle>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Vehicle::class.java,
            ),
            emptySet(),
            "vehicles",
        )

    /**
     * Serves both action_insufficient_funds and payment_method_flow.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "actionInsufficientFunds",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "insufficientFundsAmount",
        )

    private val listOfAddonAdapter: JsonAdapter<List<Addon>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Addon::class.java,
            ),
            emptySet(),
            "addons",
        )

    /**
     * Registered under the property name maxRides, the same name the null error uses for
     * max_allowed_vehicles_per_user.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "maxRides",
        )

    @Volatile
    private var constructorCache: Constructor<RideResponse>? = null

    override fun fromJson(reader: JsonReader): RideResponse {
        var vehicles: List<Vehicle>? = null
        var actionInsufficientFunds: Boolean? = false
        var insufficientFundsAmount: Int? = null
        var addons: List<Addon>? = null
        // The 0 is only a placeholder. If max_allowed_vehicles_per_user is absent, bit 4 stays set
        // and the constructor uses the class default 1 instead.
        var maxRidesPerUser: Int? = 0
        var paymentMethodFlow: Boolean? = false
        // Six bits, 0 through 5, are in use, and all of them start set to mean not seen.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vehicles =
                        listOfVehicleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "vehicles",
                            "vehicles",
                            reader,
                        )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    actionInsufficientFunds =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "actionInsufficientFunds",
                            "action_insufficient_funds",
                            reader,
                        )
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // insufficient_funds_amount is the only value here that accepts JSON null; the
                    // other five raise a data error on null through Util.unexpectedNull.
                    insufficientFundsAmount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    addons =
                        listOfAddonAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "addons",
                            "addons",
                            reader,
                        )
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    maxRidesPerUser =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "maxRides",
                            "max_allowed_vehicles_per_user",
                            reader,
                        )
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    paymentMethodFlow =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "paymentMethodFlow",
                            "payment_method_flow",
                            reader,
                        )
                    mask = mask and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared. Example: a body with only vehicles and
        // addons clears bits 0 and 3, giving 0xfffffff6, so the reflective constructor fills in
        // the defaults false, null, 1 and false.
        if (mask ==
            0xffffffc0.toInt()
        ) {
            // Every field was present, so the primary constructor can be used directly.
            return RideResponse(
                vehicles as List<Vehicle>,
                actionInsufficientFunds as Boolean,
                insufficientFundsAmount,
                addons as List<Addon>,
                maxRidesPerUser as Int,
                paymentMethodFlow as Boolean,
            )
        }
        // Primitive types for the non-null Boolean and Int parameters, and the boxed type for the
        // nullable amount, must match the compiled constructor exactly, or getDeclaredConstructor
        // throws NoSuchMethodException.
        val localConstructor: Constructor<RideResponse> =
            this.constructorCache
                ?: RideResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorCache = it }
        // Arguments follow the declared parameter order, then come the mask and a null marker.
        return localConstructor.newInstance(
            vehicles,
            actionInsufficientFunds,
            insufficientFundsAmount,
            addons,
            maxRidesPerUser,
            paymentMethodFlow,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RideResponse?,
    ) {
        // Rejects a null value before any output, so no partial object is written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // maxRides is written back under max_allowed_vehicles_per_user, so a round trip keeps the
        // JSON key.
        writer.beginObject()
        writer.name("vehicles")
        listOfVehicleAdapter.toJson(writer, value_.vehicles)
        writer.name("action_insufficient_funds")
        booleanAdapter.toJson(writer, value_.actionInsufficientFunds)
        writer.name("insufficient_funds_amount")
        nullableIntAdapter.toJson(writer, value_.insufficientFundsAmount)
        writer.name("addons")
        listOfAddonAdapter.toJson(writer, value_.addons)
        writer.name("max_allowed_vehicles_per_user")
        intAdapter.toJson(writer, value_.maxRides)
        writer.name("payment_method_flow")
        booleanAdapter.toJson(writer, value_.paymentMethodFlow)
        writer.endObject()
    }

    /**
     * 34 is the exact length of the returned name.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(RideResponse)") }
}
