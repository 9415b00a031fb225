/*
 * Converts a ride-start response between JSON and StartRideResponse with Moshi, mapping eight
 * snake_case keys to properties through delegate adapters that are resolved once from the Moshi
 * instance. Writing emits every property in a fixed key order. Reading gathers values into locals
 * and records in a bit mask which defaulted keys appeared. It then calls either the primary
 * constructor or a reflective defaults constructor. The cached constructor reference is the only
 * state kept across calls.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StartRideResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StartRideResponse>() {
  /**
   * Key order sets the index that selectName returns, and the branches in fromJson match on those
   * numbers, so inserting a key here shifts every later branch.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("noke_command", "active_ride_id", "manual_locker_code",
      "action_document_verification_required", "user_verification_id", "vehicle", "addons",
      "action_open_payment_method")

  /**
   * One nullable-string delegate serves noke_command, manual_locker_code and user_verification_id.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nokeCommand")

  /**
   * Non-nullable Int delegate; a JSON null still comes back as null, and fromJson turns that into
   * an unexpectedNull error.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "activeRideId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "actionDocumentVerificationRequired")

  private val nullableVehicleAdapter: JsonAdapter<Vehicle?> =
      moshi.adapter(Vehicle::class.java, emptySet(), "vehicle")

  private val listOfAddonAdapter: JsonAdapter<List<Addon>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Addon::class.java), emptySet(),
      "addons")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "actionOpenPaymentMethod")

  @Volatile
  private var constructorRef: Constructor<StartRideResponse>? = null

  /**
   * A null value is rejected instead of written as JSON null; callers needing that must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: StartRideResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("noke_command")
    nullableStringAdapter.toJson(writer, value_.nokeCommand)
    writer.name("active_ride_id")
    intAdapter.toJson(writer, value_.activeRideId)
    writer.name("manual_locker_code")
    nullableStringAdapter.toJson(writer, value_.manualLockerCode)
    writer.name("action_document_verification_required")
    nullableBooleanAdapter.toJson(writer, value_.actionDocumentVerificationRequired)
    writer.name("user_verification_id")
    nullableStringAdapter.toJson(writer, value_.userVerificationId)
    writer.name("vehicle")
    nullableVehicleAdapter.toJson(writer, value_.vehicle)
    writer.name("addons")
    listOfAddonAdapter.toJson(writer, value_.addons)
    writer.name("action_open_payment_method")
    booleanAdapter.toJson(writer, value_.actionOpenPaymentMethod)
    writer.endObject()
  }

  /**
   * A key that appears twice keeps its last value. Unknown keys are skipped. An absent or null
   * active_ride_id fails, because that property has no default.
   */
  override fun fromJson(reader: JsonReader): StartRideResponse {
    var nokeCommand: String? = null
    var manualLockerCode: String? = null
    var actionDocumentVerificationRequired: Boolean? = null
    var userVerificationId: String? = null
    var vehicle: Vehicle? = null
    var addons: List<Addon>? = null
    // Starts at false, the same fallback used when building the object, so an absent key never
    // leaves it null.
    var actionOpenPaymentMethod: Boolean? = false
    var activeRideId: Int? = null
    // Bits 3..7 stand for the parameters with defaults; a cleared bit means the value was read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nokeCommand = nullableStringAdapter.fromJson(reader)
        1 -> activeRideId = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("activeRideId",
                "active_ride_id", reader)

        2 -> manualLockerCode = nullableStringAdapter.fromJson(reader)
        3 -> {
          actionDocumentVerificationRequired = nullableBooleanAdapter.fromJson(reader)
          // Bit 3 is cleared even when the JSON value is null, so an explicit null replaces the
          // property's default instead of falling back to it.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          userVerificationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          vehicle = nullableVehicleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // Unlike the other defaulted fields, a JSON null addons list is an error, because the
          // list type itself is not nullable.
          addons = listOfAddonAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("addons", "addons", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          actionOpenPaymentMethod = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("actionOpenPaymentMethod",
                  "action_open_payment_method", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff07 is -1 with bits 3..7 (0xF8) cleared, meaning all five defaulted keys were
    // present. Example: a body without addons leaves bit 6 set, so mask0 is 0xffffff47 and the
    // else branch runs. When the values are equal, addons is non-null because its branch throws on
    // null, which the cast relies on.
    if (mask0 == 0xffffff07.toInt()) {
      return StartRideResponse(
          nokeCommand = nokeCommand,
          activeRideId = activeRideId ?: throw Util.missingProperty("activeRideId", "active_ride_id",
              reader),
          manualLockerCode = manualLockerCode,
          actionDocumentVerificationRequired = actionDocumentVerificationRequired,
          userVerificationId = userVerificationId,
          vehicle = vehicle,
          addons = addons as List<Addon>,
          actionOpenPaymentMethod = actionOpenPaymentMethod ?: false
      )
    } else {
      // Some defaulted values are missing: use the synthetic constructor that fills in defaults.
      val localConstructor: Constructor<StartRideResponse> = this.constructorRef
          ?: StartRideResponse::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType,
          String::class.java, Vehicle::class.java, List::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask goes into the Int slot after the eight values, and each bit still set tells
      // Kotlin to substitute that parameter's declared default. Bits 0..2 stay set but belong to
      // parameters without defaults. The trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          nokeCommand,
          activeRideId ?: throw Util.missingProperty("activeRideId", "active_ride_id", reader),
          manualLockerCode,
          actionDocumentVerificationRequired,
          userVerificationId,
          vehicle,
          addons,
          actionOpenPaymentMethod,
          mask0,
          null
      )
    }
  }

  /**
   * Fixed label used when the adapter is printed, for example in Moshi error messages.
   */
  override fun toString(): String = "GeneratedJsonAdapter(${"StartRideResponse"})"
}
