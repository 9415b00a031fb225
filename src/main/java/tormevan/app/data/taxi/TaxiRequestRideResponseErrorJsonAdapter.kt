/*
 * Converts TaxiRequestRideResponseError to and from JSON with Moshi. fromJson walks the object
 * once, matching each key against options and reading values through the shared string and
 * nullable Int adapters. It clears a bit in mask0 for each field it sees. When every field was
 * present it calls the constructor directly; otherwise it finds the Kotlin defaults constructor by
 * reflection once, caches it in constructor, and passes mask0 so absent fields get their declared
 * defaults. toJson writes all four keys in a fixed order.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi as JsonParserFactory
import com.squareup.moshi.JsonReader as JsonReader2
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor

class TaxiRequestRideResponseErrorJsonAdapter(
  moshi: JsonParserFactory
) : JsonAdapter<TaxiRequestRideResponseError>() {
  /**
   * Filled on the first fromJson call that lacks a field; volatile so other threads see the stored
   * value, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructor: Constructor<TaxiRequestRideResponseError>? = null

  /**
   * selectName returns an index into this list, so the order here must match the branches 0 to 3
   * in fromJson.
   */
  private val options: JsonReader2.Options = JsonReader2.Options.of(
      "action",
      "message_title",
      "message",
      "amount")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "amount")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("TaxiRequestRideResponseError").append(')')
  }

  override fun fromJson(reader: JsonReader2): TaxiRequestRideResponseError {
      var action: String? = null
      var messageTitle: String? = null
      var message: String? = null
      var amount: Int? = null
      // All bits start set; a set bit tells the defaults constructor to use that parameter's
      // default.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  action = stringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x01.inv()
              }

              1 -> {
                  messageTitle = stringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x02.inv()
              }

              2 -> {
                  message = stringAdapter.fromJson(reader)
                  mask0 = mask0 and 0x04.inv()
              }

              3 -> {
                  amount = nullableIntegerAdapter.fromJson(reader)
                  mask0 = mask0 and 0x08.inv()
              }

              -1 -> {
                  // Unknown name, skip.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // 0xfffffff0 means the low four bits were all cleared, so all four keys were seen. Example:
      // input with only message clears 0x04 to give 0xfffffffb, which goes down the reflective
      // path.
      return if (mask0 == 0xfffffff0.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          TaxiRequestRideResponseError(
              action = action,
              messageTitle = messageTitle,
              message = message,
              amount = amount
          )
      } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor: Constructor<TaxiRequestRideResponseError> =
              this.constructor ?: TaxiRequestRideResponseError::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.javaObjectType,
              Int::class.javaPrimitiveType,
              JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructor = it
          }
          localConstructor.newInstance(
              action,
              messageTitle,
              message,
              amount,
              mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: TaxiRequestRideResponseError?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("action")
      stringAdapter.toJson(writer, value_.action)
      writer.name("message_title")
      stringAdapter.toJson(writer, value_.messageTitle)
      writer.name("message")
      stringAdapter.toJson(writer, value_.message)
      writer.name("amount")
      nullableIntegerAdapter.toJson(writer, value_.amount)
      writer.endObject()
  }
}
