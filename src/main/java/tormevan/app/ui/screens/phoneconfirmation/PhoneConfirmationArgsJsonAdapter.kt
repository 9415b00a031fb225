/*
 * Converts PhoneConfirmationArgs to and from a JSON object with five required keys: three strings,
 * a long and a boolean. fromJson collects each matched value into a nullable local. Once the
 * object ends it builds the args, throwing a JsonDataException that names the first missing key
 * and the reader's path. toJson writes all five keys in the order of options.
 */
package tormevan.app.ui.screens.phoneconfirmation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// In the shape moshi-kotlin-codegen gives; every property is required.
class PhoneConfirmationArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PhoneConfirmationArgs>() {
  /**
   * The indices 0 to 4 of these names are what the when in fromJson dispatches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "countryCode",
      "token", "nextResendMillis", "loggingIn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java)

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java)

  override fun toString(): String = "GeneratedJsonAdapter(PhoneConfirmationArgs)"

  override fun fromJson(reader: JsonReader): PhoneConfirmationArgs {
    var phoneNumber: String? = null
    var countryCode: String? = null
    var token: String? = null
    // The locals are nullable so that null can mean "not seen yet". For this reason
    // nextResendMillis and loggingIn are boxed rather than primitive.
    var nextResendMillis: Long? = null
    var loggingIn: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key is repeated, the last value read wins.
        0 -> phoneNumber = stringAdapter.fromJson(reader)
        1 -> countryCode = stringAdapter.fromJson(reader)
        2 -> token = stringAdapter.fromJson(reader)
        3 -> nextResendMillis = longAdapter.fromJson(reader)
        4 -> loggingIn = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped along with their values, so extra fields in the route JSON do
          // not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-value checks run in argument order. For example, if both token and loggingIn are
    // absent, the exception names token.
    return PhoneConfirmationArgs(
        phoneNumber = phoneNumber ?: throw JsonDataException("Required value 'phoneNumber' missing at ${reader.path}"),
        countryCode = countryCode ?: throw JsonDataException("Required value 'countryCode' missing at ${reader.path}"),
        token = token ?: throw JsonDataException("Required value 'token' missing at ${reader.path}"),
        nextResendMillis = nextResendMillis ?: throw JsonDataException("Required value 'nextResendMillis' missing at ${reader.path}"),
        loggingIn = loggingIn ?: throw JsonDataException("Required value 'loggingIn' missing at ${reader.path}")
    )
  }

  /**
   * A null args object throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: PhoneConfirmationArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The keys are written in the same order as options. fromJson matches by name, so it does not
    // depend on that order.
    writer.beginObject()
    writer.name("phoneNumber")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.name("nextResendMillis")
    longAdapter.toJson(writer, value.nextResendMillis)
    writer.name("loggingIn")
    booleanAdapter.toJson(writer, value.loggingIn)
    writer.endObject()
  }
}
