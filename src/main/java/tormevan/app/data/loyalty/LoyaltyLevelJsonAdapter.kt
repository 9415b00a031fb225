package tormevan.app.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes LoyaltyLevel as the model declares it: a key without a default is required, an
 * absent key with a default keeps the default, and null is accepted only where the type allows it.
 */
class LoyaltyLevelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoyaltyLevel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<LoyaltyLevel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LoyaltyLevel)"

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): LoyaltyLevel {
    var id: Int? = null
    var name: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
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
    if (mask0 == 0xfffffffd.toInt()) {
      return LoyaltyLevel(id = id ?: throw Util.missingProperty("id", "id", reader), name = name as String)
    }
    // Some defaulted keys were absent: the defaults constructor fills them from the masks.
    val localConstructor: Constructor<LoyaltyLevel> = this.constructorRef ?: LoyaltyLevel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(id ?: throw Util.missingProperty("id", "id", reader), name, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: LoyaltyLevel?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
