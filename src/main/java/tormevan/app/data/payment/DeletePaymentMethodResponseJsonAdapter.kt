/*
 * Reads and writes DeletePaymentMethodResponse as a JSON object with Moshi. status is required,
 * while selected_payment_method_id has a default. fromJson therefore records the id's presence in
 * a bitmask. It uses the direct constructor when the id was seen and a cached reflective defaults
 * constructor when it was not.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeletePaymentMethodResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeletePaymentMethodResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status",
      "selected_payment_method_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "selectedPaymentMethodId")

  @Volatile
  private var constructorCache: Constructor<DeletePaymentMethodResponse>? = null

  override fun fromJson(reader: JsonReader): DeletePaymentMethodResponse {
    var status: Int? = null
    var selectedPaymentMethodId: String? = null
    // Only bit 1, the position of selectedPaymentMethodId, is ever cleared; status has no default
    // and no bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for status throws unexpectedNull here; absence throws missingProperty
        // after reading.
        0 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        1 -> {
          selectedPaymentMethodId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd means the selected id key was present, even as null. A body of only {"status": 1}
    // leaves mask0 at -1, so the reflective path runs and the id takes its default null.
    return if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are present.
      DeletePaymentMethodResponse(
          status = status ?: throw Util.missingProperty("status", "status", reader),
          selectedPaymentMethodId = selectedPaymentMethodId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor = this.constructorCache ?:
          DeletePaymentMethodResponse::class.java.getDeclaredConstructor(Integer.TYPE,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorCache = it }
      // Arguments are status, the id, the mask, then null for the marker slot.
      localConstructor.newInstance(
          status ?: throw Util.missingProperty("status", "status", reader),
          selectedPaymentMethodId,
          mask0,
          null
      )
    }
  }

  /**
   * Writes status and then the id, passing a null id to the nullable adapter.
   */
  override fun toJson(writer: JsonWriter, value: DeletePaymentMethodResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("selected_payment_method_id")
    stringAdapter.toJson(writer, value.selectedPaymentMethodId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter("+"DeletePaymentMethodResponse"+")"
}
