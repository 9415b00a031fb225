package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes JoinPrivateFleetResponseError as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class JoinPrivateFleetResponseErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JoinPrivateFleetResponseError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")

  @Volatile
  private var constructorRef: Constructor<JoinPrivateFleetResponseError>? = null

  override fun toString(): String = "GeneratedJsonAdapter(JoinPrivateFleetResponseError)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): JoinPrivateFleetResponseError {
    var error: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return JoinPrivateFleetResponseError(error = error)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<JoinPrivateFleetResponseError> = this.constructorRef ?: JoinPrivateFleetResponseError::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(error, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: JoinPrivateFleetResponseError?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableStringAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
