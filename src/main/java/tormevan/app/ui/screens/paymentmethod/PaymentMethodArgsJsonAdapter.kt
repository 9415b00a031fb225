/*
 * Converts PaymentMethodArgs to and from a JSON object keyed controlFlow, amount, closeButton and
 * afterSuccessPopUp. fromJson requires controlFlow with a non-null value and records in a bitmask
 * which optional keys were present. It then builds the result either with the primary constructor
 * or with a cached reflective constructor that fills in the defaults. toJson writes all four keys,
 * with amount written as null when unset.
 */
package tormevan.app.ui.screens.paymentmethod

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PaymentMethodArgsJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethodArgs>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("controlFlow", "amount", "closeButton", "afterSuccessPopUp")

  /**
   * controlFlow uses a non-null String adapter, so a JSON null for it fails at once with
   * unexpectedNull instead of being treated as missing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "controlFlow")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "amount")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "closeButton")

  /**
   * Cached after the first lookup, so later objects with missing optional keys skip the reflective
   * search.
   */
  @Volatile
  private var constructorRef: Constructor<PaymentMethodArgs>? = null

  public override fun fromJson(reader: JsonReader): PaymentMethodArgs {
    var controlFlow: String? = null
    var amount: Int? = null
    var closeButton = false
    var afterSuccessPopUp = false
    // A cleared bit marks an optional property that was present in the JSON
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow",
              "controlFlow", reader)
        }
        // amount may be JSON null; that still clears its bit and stores null, which matches the
        // default.
        1 -> {
          amount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        // The boolean keys may be absent but not null: a JSON null throws instead of falling back
        // to false.
        2 -> {
          closeButton = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closeButton", "closeButton", reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          afterSuccessPopUp = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("afterSuccessPopUp", "afterSuccessPopUp", reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Bits 2, 4 and 8 belong to amount, closeButton and afterSuccessPopUp, and clearing all three
    // from -1 leaves -15. For example, JSON with only controlFlow and amount leaves the mask at
    // -3. The else branch then runs, and both booleans get false.
    if (mask0 == -15) {
      return PaymentMethodArgs(
          controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
          amount = amount,
          closeButton = closeButton,
          afterSuccessPopUp = afterSuccessPopUp)
    } else {
      // Missing properties take their defaults through the synthetic default-arguments constructor
      val localConstructor: Constructor<PaymentMethodArgs> = this.constructorRef
          ?: PaymentMethodArgs::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaObjectType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // controlFlow is checked again here because it has no default; the mask and a null marker
      // complete the synthetic constructor's signature.
      return localConstructor.newInstance(
          controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
          amount,
          closeButton,
          afterSuccessPopUp,
          mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentMethodArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlFlow")
    stringAdapter.toJson(writer, value_.controlFlow)
    writer.name("amount")
    nullableIntAdapter.toJson(writer, value_.amount)
    writer.name("closeButton")
    booleanAdapter.toJson(writer, value_.closeButton)
    writer.name("afterSuccessPopUp")
    booleanAdapter.toJson(writer, value_.afterSuccessPopUp)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(PaymentMethodArgs)") }
}
