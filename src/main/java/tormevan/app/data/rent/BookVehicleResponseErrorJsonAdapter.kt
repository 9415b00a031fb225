/*
 * Maps a booking refusal body to BookVehicleResponseError and back. fromJson reads the seven keys
 * through three shared adapters: nullable strings, non-null booleans for the wallet, save-card and
 * payment-method actions, and a nullable Boolean for document verification. Present keys clear
 * bits in a mask. If all seven appear, the plain constructor runs; otherwise a cached reflected
 * defaults constructor supplies the class's own defaults for the rest. toJson emits all seven
 * names in one fixed order.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.rent.RepositoryRequest

/**
 * Reads and writes BookVehicleResponseError as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class BookVehicleResponseErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BookVehicleResponseError>() {
  /**
   * Indices 0 to 6 here are the branches in fromJson and also the bits each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "action_open_wallet", "action_save_card", "action_open_payment_method", "action_document_verification_required", "user_verification_id", "error")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

  /**
   * Shared by the three action flags, none of which can hold null.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "actionOpenWallet")

  /**
   * The boxed Boolean type lets action_document_verification_required keep a JSON null instead of
   * failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "actionDocumentVerificationRequired")

  /**
   * Looked up on the first read that misses a key and reused after that; concurrent first reads
   * may each look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BookVehicleResponseError>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BookVehicleResponseError)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): BookVehicleResponseError {
    var message: String? = null
    var actionOpenWallet: Boolean? = null
    var actionSaveCard: Boolean? = null
    var actionOpenPaymentMethod: Boolean? = null
    var actionDocumentVerificationRequired: Boolean? = null
    var userVerificationId: String? = null
    var error: String? = null
    // Starts with all bits set; a cleared bit among the low seven marks a key that appeared, even
    // if its value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // An absent key gets the default, but an explicit null here aborts the whole read.
          actionOpenWallet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionOpenWallet", "action_open_wallet", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          actionSaveCard = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionSaveCard", "action_save_card", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          actionOpenPaymentMethod = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionOpenPaymentMethod", "action_open_payment_method", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          actionDocumentVerificationRequired = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          userVerificationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 were all cleared; the Boolean casts hold because each flag's
    // branch rejects null.
    if (mask0 == 0xffffff80.toInt()) {
      return BookVehicleResponseError(message = message, actionOpenWallet = actionOpenWallet as Boolean, actionSaveCard = actionSaveCard as Boolean, actionOpenPaymentMethod = actionOpenPaymentMethod as Boolean, actionDocumentVerificationRequired = actionDocumentVerificationRequired, userVerificationId = userVerificationId, error = error)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<BookVehicleResponseError> = this.constructorRef ?: BookVehicleResponseError::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: {"message":"x","action_open_wallet":true} clears bits 0 and 1, giving 0xfffffffc,
    // so the other five parameters take their declared defaults. The ?: false values only occupy
    // primitive slots, which the constructor overrides for any bit still set.
    return localConstructor.newInstance(message, actionOpenWallet ?: false, actionSaveCard ?: false, actionOpenPaymentMethod ?: false, actionDocumentVerificationRequired, userVerificationId, error, mask0, null)
  }

  /**
   * Passing a null value throws, so callers that write an optional error must wrap this adapter
   * with nullSafe. Whether a null message or id appears in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: BookVehicleResponseError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("action_open_wallet")
    booleanAdapter.toJson(writer, value.actionOpenWallet)
    writer.name("action_save_card")
    booleanAdapter.toJson(writer, value.actionSaveCard)
    writer.name("action_open_payment_method")
    booleanAdapter.toJson(writer, value.actionOpenPaymentMethod)
    writer.name("action_document_verification_required")
    nullableBooleanAdapter.toJson(writer, value.actionDocumentVerificationRequired)
    writer.name("user_verification_id")
    nullableStringAdapter.toJson(writer, value.userVerificationId)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
