/*
 * Converts ActiveLevel to and from JSON with Moshi. fromJson walks the object's keys, reads each
 * known key through a nullable adapter, and skips unknown keys. It also records in a bit mask
 * which keys appeared. When all three keys appeared it calls the primary constructor; otherwise it
 * calls the Kotlin defaults constructor, found by reflection once and then cached. toJson always
 * writes all three keys.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes ActiveLevel as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class ActiveLevelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActiveLevel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "message")

  /**
   * Boxed Integer type, so id can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  /**
   * Cached defaults constructor; a race between threads only repeats the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ActiveLevel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ActiveLevel)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ActiveLevel {
    var id: Int? = null
    var name: String? = null
    var message: String? = null
    // Every bit starts set; each key read clears its own bit whatever its value, so a JSON null
    // still counts as present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low three bits are all clear only when every key appeared, so no defaults are needed.
    if (mask0 == 0xfffffff8.toInt()) {
      return ActiveLevel(id = id, name = name, message = message)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<ActiveLevel> = this.constructorRef ?: ActiveLevel::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in mask0 tell the defaults constructor which parameters take their defaults; if
    // only id was read, the mask is 0xfffffffe, so name and message get null.
    return localConstructor.newInstance(id, name, message, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: ActiveLevel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
