/*
 * Converts between JoinPrivateFleetResponseSuccess and a JSON object with the keys message and
 * fleets, both nullable. Neither key is required and either may be null. mask0 only tells whether
 * the plain constructor can be used or the cached defaults constructor must fill the absent keys.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes JoinPrivateFleetResponseSuccess as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class JoinPrivateFleetResponseSuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JoinPrivateFleetResponseSuccess>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "fleets")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

  /**
   * Each element goes through the Fleet adapter, so a fleet lacking id or name fails the whole
   * read.
   */
  private val nullableListOfFleetAdapter: JsonAdapter<List<Fleet>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Fleet::class.java), emptySet(), "fleets")

  @Volatile
  private var constructorRef: Constructor<JoinPrivateFleetResponseSuccess>? = null

  override fun toString(): String = "GeneratedJsonAdapter(JoinPrivateFleetResponseSuccess)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): JoinPrivateFleetResponseSuccess {
    var message: String? = null
    var fleets: List<Fleet>? = null
    // Bit 0 is message and bit 1 is fleets. Clearing a bit marks the key as present, even when its
    // value was null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // A JSON null yields a null list; since both defaults are null too, absence and null
          // produce the same result.
          fleets = nullableListOfFleetAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body holding only message leaves mask0 at 0xfffffffe, so the defaults constructor runs and
    // fleets takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return JoinPrivateFleetResponseSuccess(message = message, fleets = fleets)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<JoinPrivateFleetResponseSuccess> = this.constructorRef ?: JoinPrivateFleetResponseSuccess::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(message, fleets, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: JoinPrivateFleetResponseSuccess?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    // The key is written even when the list is null; the writer's serializeNulls setting decides
    // whether a null value appears.
    writer.name("fleets")
    nullableListOfFleetAdapter.toJson(writer, value.fleets)
    writer.endObject()
  }
}
