/*
 * Reads and writes PaymentCardAddedArgs as a JSON object with one optional key, onDismissPopUpTo.
 * fromJson records in a bitmask whether the key appeared, then builds the result with either the
 * plain constructor or a cached reflective default-arguments constructor. toJson always writes the
 * key, including when its value is null.
 */
package tormevan.app.ui.screens.paymentcardadded

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class PaymentCardAddedArgsJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentCardAddedArgs>() {
  /**
   * selectName returns 0 for onDismissPopUpTo and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("onDismissPopUpTo")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "onDismissPopUpTo")

  @Volatile
  private var constructorRef: Constructor<PaymentCardAddedArgs>? = null

  public override fun fromJson(reader: JsonReader): PaymentCardAddedArgs {
    var onDismissPopUpTo: String? = null
    // A cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          onDismissPopUpTo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Only bit 0 is tracked, and -1 with bit 0 cleared is -2. So -2 means the key was read, even
    // if its value was JSON null, and the primary constructor can take the value as it is.
    if (mask0 == -2) {
      return PaymentCardAddedArgs(onDismissPopUpTo)
    } else {
      // Missing properties take their defaults through the synthetic default-arguments constructor
      val localConstructor: Constructor<PaymentCardAddedArgs> = this.constructorRef
          ?: PaymentCardAddedArgs::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the synthetic constructor which arguments to replace with their defaults,
      // and the trailing null fills its marker parameter.
      return localConstructor.newInstance(onDismissPopUpTo, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: PaymentCardAddedArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onDismissPopUpTo")
    nullableStringAdapter.toJson(writer, value_.onDismissPopUpTo)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(PaymentCardAddedArgs)") }
}
