/*
 * Turns an Addon JSON object into an Addon and back, with its keys in any order. fromJson collects
 * each key into a nullable local and clears one bit of mask0 for every defaulted key it reads.
 * Once the object is closed, it calls the plain constructor when all defaulted keys were seen, or
 * else the Kotlin defaults constructor, which is found by reflection and cached in constructorRef.
 * toJson writes all six keys in a fixed order.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.io.Serializable

/**
 * Reads and writes Addon as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class AddonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Addon>() {
  /**
   * The position of each name is the index that selectName returns, so this order must match the
   * when branches in fromJson. Any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "price", "summary", "details", "enabled")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

  @Volatile
  private var constructorRef: Constructor<Addon>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Addon)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Addon {
    var id: Int? = null
    var title: String? = null
    var price: String? = null
    var summary: String? = null
    var details: String? = null
    var enabled: Boolean? = null
    // Starts with every bit set. Bits 3, 4 and 5 stand for summary, details and enabled, the
    // parameters with defaults, and each is cleared when its key is read; required keys leave the
    // mask alone.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> price = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
        3 -> {
          summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          details = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("details", "details", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc7 is -1 with bits 3, 4 and 5 cleared, so here all three defaulted keys were present
    // and the casts below cannot fail. For example, with only summary present mask0 is 0xfffffff7,
    // which takes the reflective path.
    if (mask0 == 0xffffffc7.toInt()) {
      return Addon(id = id ?: throw Util.missingProperty("id", "id", reader), title = title ?: throw Util.missingProperty("title", "title", reader), price = price ?: throw Util.missingProperty("price", "price", reader), summary = summary as String, details = details as String, enabled = enabled as Boolean)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<Addon> = this.constructorRef ?: Addon::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // enabled ?: false only fills the primitive slot: with bit 5 still set, the constructor
    // ignores it and uses true. In the same way, a null summary or details becomes an empty
    // string.
    return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), title ?: throw Util.missingProperty("title", "title", reader), price ?: throw Util.missingProperty("price", "price", reader), summary, details, enabled ?: false, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Addon?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("price")
    stringAdapter.toJson(writer, value.price)
    writer.name("summary")
    stringAdapter.toJson(writer, value.summary)
    writer.name("details")
    stringAdapter.toJson(writer, value.details)
    writer.name("enabled")
    booleanAdapter.toJson(writer, value.enabled)
    writer.endObject()
  }
}
