/*
 * Converts AddPaymentCardArgs to and from a JSON object with three string fields. While reading,
 * it records in a bit mask which optional fields appeared. If both appeared, it calls the primary
 * constructor. Otherwise it uses Kotlin's defaults constructor, found once by reflection and
 * cached.
 */
package tormevan.app.ui.screens.paymentaddcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AddPaymentCardArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddPaymentCardArgs>() {
  /**
   * Volatile so that a constructor cached by one thread is seen by others; at worst a race repeats
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AddPaymentCardArgs>? = null

  /**
   * selectName returns 0, 1 or 2 by position in this list, or -1 for any other name.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("onDismissPopUpTo", "message", "controlFlow")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "onDismissPopUpTo")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "controlFlow")

  override fun fromJson(reader: JsonReader): AddPaymentCardArgs {
    reader.beginObject()
    var controlFlow: String? = null
    var onDismissPopUpTo: String? = null
    var message: String? = null
    // Bits stay set for properties that fall back to their defaults
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          onDismissPopUpTo = nullableStringAdapter.fromJson(reader)
          // The bit clears even for an explicit JSON null, because only absence means "use the
          // default".
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // An explicit null fails here, while a missing field fails only after the object is
          // closed.
          controlFlow = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
        }
        -1 -> {
          // Unknown fields are skipped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are cleared, so both optional fields were present. If only message is
    // given, the mask stays at -3 and the reflective path is taken.
    if (mask0 == -4) {
      return AddPaymentCardArgs(
        onDismissPopUpTo,
        message,
        controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader)
      )
    } else {
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The synthetic constructor takes the three values, then the mask of fields to default,
        // then a marker passed as null.
        localConstructor = AddPaymentCardArgs::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      return localConstructor!!.newInstance(
        onDismissPopUpTo,
        message,
        controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddPaymentCardArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onDismissPopUpTo")
    nullableStringAdapter.toJson(writer, value_.onDismissPopUpTo)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("controlFlow")
    stringAdapter.toJson(writer, value_.controlFlow)
    writer.endObject()
  }

  /**
   * Capacity 40 is exactly the label's length.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(AddPaymentCardArgs)")
  }
}
