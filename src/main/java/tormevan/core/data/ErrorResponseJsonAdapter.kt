/*
 * Reads and writes ErrorResponse as a JSON object with twelve known keys. fromJson collects values
 * into locals and clears one bit of mask0 per key found. It then builds the object either with the
 * primary constructor or, when any key is missing, with the defaults constructor found by
 * reflection and cached in constructorRef. toJson writes all twelve keys in a fixed order.
 */
package tormevan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class ErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorResponse>() {
  /**
   * The index of each name here is the branch number selectName returns below, so this order and
   * the when branches must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "status",
      "code",
      "message_title",
      "message",
      "message_button",
      "message_icon",
      "message_emoji",
      "action_open_wallet",
      "action_open_payment_method",
      "add_action_register",
      "user_location_outdated",
      "error"
  )

  /**
   * One String? adapter serves all eight text properties, so a JSON null for any of them is
   * accepted.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val messageIconAdapter: JsonAdapter<MessageIcon?> =
      moshi.adapter(MessageIcon::class.java, emptySet(), "messageIcon")

  /**
   * The primitive Boolean adapter gives null for a JSON null, and the branches below turn that
   * into an unexpectedNull exception rather than a default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "actionOpenWallet")

  /**
   * The reflective constructor lookup is cached here after first use; a concurrent first call only
   * repeats the lookup and stores an equal value.
   */
  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(ErrorResponse)") }

  override fun fromJson(reader: JsonReader): ErrorResponse {
    // These false values are placeholders: when a key is absent, its bit stays set and the
    // defaults constructor ignores the passed value.
    var actionOpenWallet: Boolean? = false
    var actionOpenPaymentMethod: Boolean? = false
    var addActionRegister: Boolean? = false
    var isUserLocationOutdated: Boolean? = false
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    var status: String? = null
    var code: String? = null
    var messageTitle: String? = null
    var message: String? = null
    var messageButton: String? = null
    var messageIcon: MessageIcon? = null
    var messageEmoji: String? = null
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any name not in options.
      when (reader.selectName(options)) {
        0 -> {
          status = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          messageTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          messageButton = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          messageIcon = messageIconAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          messageEmoji = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // An explicit JSON null for a flag throws; only a missing key falls back to the default.
          actionOpenWallet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "actionOpenWallet", "action_open_wallet", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          actionOpenPaymentMethod = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "actionOpenPaymentMethod", "action_open_payment_method", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          addActionRegister = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "addActionRegister", "add_action_register", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          isUserLocationOutdated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isUserLocationOutdated", "user_location_outdated", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          error = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all low twelve bits of -1 gives -4096. If only "error" is missing, bit 0x800 stays
    // set, mask0 is -2048, and the else branch runs.
    if (mask0 == -4096) {
      // Every property was present, so the primary constructor is used directly.
      return ErrorResponse(
          status = status,
          code = code,
          messageTitle = messageTitle,
          message = message,
          messageButton = messageButton,
          messageIcon = messageIcon,
          messageEmoji = messageEmoji,
          actionOpenWallet = actionOpenWallet!!,
          actionOpenPaymentMethod = actionOpenPaymentMethod!!,
          addActionRegister = addActionRegister!!,
          isUserLocationOutdated = isUserLocationOutdated!!,
          error = error
      )
    } else {
      // Missing properties take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<ErrorResponse> = this.constructorRef
          ?: ErrorResponse::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              MessageIcon::class.java,
              String::class.java,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The constructor uses the declared default for each property whose bit is still set in
      // mask0, and the final null fills the marker slot.
      return localConstructor.newInstance(
          status,
          code,
          messageTitle,
          message,
          messageButton,
          messageIcon,
          messageEmoji,
          actionOpenWallet,
          actionOpenPaymentMethod,
          addActionRegister,
          isUserLocationOutdated,
          error,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written even when its value is null, and isDisplayable is never written.
   */
  override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
    if (value
            == null) {
      // A null top-level value throws; nullable writes need the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("message_title")
    stringAdapter.toJson(writer, value.messageTitle)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("message_button")
    stringAdapter.toJson(writer, value.messageButton)
    writer.name("message_icon")
    messageIconAdapter.toJson(writer, value.messageIcon)
    writer.name("message_emoji")
    stringAdapter.toJson(writer, value.messageEmoji)
    writer.name("action_open_wallet")
    booleanAdapter.toJson(writer, value.actionOpenWallet)
    writer.name("action_open_payment_method")
    booleanAdapter.toJson(writer, value.actionOpenPaymentMethod)
    writer.name("add_action_register")
    booleanAdapter.toJson(writer, value.addActionRegister)
    writer.name("user_location_outdated")
    booleanAdapter.toJson(writer, value.isUserLocationOutdated)
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
